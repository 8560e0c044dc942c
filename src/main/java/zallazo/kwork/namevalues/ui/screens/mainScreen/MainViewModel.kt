/*
 * Lets the main screen ask for a random name. The call goes straight to the injected
 * NameRepository, and the name arrives through the callback.
 */
package zallazo.kwork.namevalues.ui.screens.mainScreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import zallazo.kwork.namevalues.data.firebase.name.NameRepository
import zallazo.kwork.namevalues.data.firebase.name.model.Name

@HiltViewModel
class MainViewModel @Inject constructor(private val nameRepository: NameRepository) : ViewModel() {

    fun getNameRandom(onResult: (Name) -> Unit) = nameRepository.getNameRandom(onResult)
}
