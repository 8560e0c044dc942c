/*
 * Runs a name-guessing screen: a randomly fetched name is shown on a sticker over a full-screen
 * background, and the user types it into a text field and presses one of two image buttons. The
 * check button compares the input with the fetched name and fetches the next one on a match. The
 * hint button copies the answer into the field and counts toward a rewarded ad that is shown on
 * every third hint. Input and counters survive configuration changes via rememberSaveable, while
 * the current name is refetched when the composition restarts.
 */
package zallazo.kwork.namevalues.ui.screens.mainScreen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import zallazo.kwork.namevalues.R
import zallazo.kwork.namevalues.data.firebase.name.model.createNameLoading
import zallazo.kwork.namevalues.ui.view.StationerySticker
import zallazo.kwork.namevalues.yandexAds.RewardedYandexAds

@Composable
fun MainScreen(navController: NavController, viewModel: MainViewModel = hiltViewModel()){
    val context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // Remembered so the ad helper is created once per composition, not on every recomposition.
    val myYandexAds = remember { RewardedYandexAds(context = context) }

    var userName by rememberSaveable { mutableStateOf("") }
    // Incremented by either button but capped at 3.
    var tipPress by rememberSaveable { mutableStateOf(0) }
    // Counts hint presses; rememberSaveable keeps the count across configuration changes, so the
    // ad threshold is not reset by rotation.
    var yandexAdsClick by rememberSaveable { mutableStateOf(0) }

    // Plain remember, so after a configuration change this falls back to the createNameLoading
    // value and the effect below fetches a new name.
    var correctName by remember { mutableStateOf(createNameLoading()) }
    LaunchedEffect(Unit) {
        // The callback writes into correctName, which triggers recomposition so the sticker shows
        // the new name.
        viewModel.getNameRandom({ correctName = it })
    }

    // Checked during composition: the third hint press sets the counter to 3, the resulting
    // recomposition shows the ad and resets to 0, so presses 1, 2, 3 give one ad.
    if(yandexAdsClick >= 3) {
        myYandexAds.show()
        yandexAdsClick = 0
    }

    val imageBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.main_background)
    // Scales the background to the screen size so it covers the whole screen.
    val resizeBitmap = Bitmap.createScaledBitmap(imageBitmap, screenWidth, screenHeight, false).asImageBitmap()
    Image(
        bitmap = resizeBitmap,
        contentDescription = null,
        modifier = Modifier.size(width = screenWidth.dp, height = screenHeight.dp)
    )


    Column {
        Row {
            Column {
                // Sticker is half the screen wide and screenHeight/2.5 tall, e.g. 800 dp high
                // gives 320.
                StationerySticker(correctName.value, screenWidth.toDouble()/2, screenHeight/2.5)

                val imageBow = BitmapFactory.decodeResource(context.resources, R.drawable.owl)
                // Division by 1 keeps the full screen size for the bitmap; only the displayed
                // width is reduced below, e.g. 400 dp wide gives 400/1.9 ≈ 210.5 dp.
                val heightOwl = screenHeight / 1
                val widthOwl = screenWidth / 1
                val owlBow = Bitmap.createScaledBitmap(imageBow, widthOwl, heightOwl, false).asImageBitmap()

                Image(
                    bitmap = owlBow,
                    contentDescription = null,
                    modifier = Modifier.size(width = widthOwl.toDouble().div(1.9).dp , height = heightOwl.dp)
                )
            }

        }
    }

    Column (
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ){

        // Integer division, e.g. 800 dp high gives a 53 dp gap.
        Spacer(modifier = Modifier.height(height = (screenHeight/15).dp))
        Text(
            text = "Ответ:",
            color = Color.White,
            fontSize = 40.sp,
            fontStyle = FontStyle.Italic
        )


        // Box stacks the field image under the text field at the same size, e.g. 400 × 800 dp
        // gives about 166.7 dp wide and 61 dp high.
        Box {
            val imageButton = BitmapFactory.decodeResource(context.resources, R.drawable.text_field_background)
            val heightButton = screenHeight / 13
            val widthButton = screenWidth.toDouble() / 2.4
            val buttonResize = Bitmap.createScaledBitmap(imageButton, widthButton.toInt(), heightButton, false).asImageBitmap()

            Image(
                bitmap = buttonResize,
                contentDescription = null,
                modifier = Modifier
                    .padding(5.dp)
                    .height(heightButton.dp)
                    .width(widthButton.dp)
            )


            Column ( modifier = Modifier
                .padding(5.dp)
                .height(heightButton.dp)
                .width(widthButton.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ){
                // Transparent background lets the image drawn under it in the Box show through.
                TextField(
                    value = userName,
                    onValueChange = { userName = it },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        textColor = Color.White,
                        focusedLabelColor = Color.Transparent,
                        unfocusedLabelColor = Color.Transparent
                    )
                )
            }

        }

        Spacer(modifier = Modifier.height(height = (screenHeight/15).dp))

        // Builds both buttons from one body; the index picks the label and the click action.
        repeat(2){tip-> // 0 - Проверить, 1 - Подсказка
            Box {

                val imageButton = BitmapFactory.decodeResource(context.resources, R.drawable.main_button)
                val heightButton = screenHeight / 13
                val widthButton = screenWidth.toDouble() / 2.4
                val buttonResize = Bitmap.createScaledBitmap(imageButton, widthButton.toInt(), heightButton, false).asImageBitmap()

                Image(
                    bitmap = buttonResize,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(5.dp)
                        .height(heightButton.dp)
                        .width(widthButton.dp)
                )


                // The clickable column has the same padding and size as the image under it, so the
                // whole drawn button responds to taps.
                Column ( modifier = Modifier
                    .padding(5.dp)
                    .height(heightButton.dp)
                    .width(widthButton.dp)
                    .clickable {
                        if (tipPress < 3) {
                            tipPress++
                        }

                        // Hint writes the answer into the field, so a following check press
                        // matches.
                        if (tip == 1) {
                            yandexAdsClick++
                            userName = correctName.name
                        }else{
                            // Case-insensitive match, so "Anna" equals "anna"; surrounding spaces
                            // are not trimmed, so "Anna " fails.
                            if (userName.lowercase() == correctName.name.lowercase()) {
                                userName = ""
                                // Resets to the same value shown before the first fetch until the
                                // callback supplies the next name.
                                correctName = createNameLoading()
                                viewModel.getNameRandom({ correctName = it })
                                Toast.makeText(context, "Верно !", Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(context, "Не верно", Toast.LENGTH_SHORT).show()
                            }
                         }
                       },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ){

                    // Label follows the same index rule as the click handler: 0 checks, 1 gives
                    // the hint.
                    Text(
                        text = if (tip == 0) { "Проверить" }else{ "Подсказка" },
                        color = Color.Yellow,
                        fontSize = 20.sp,
                        fontStyle = FontStyle.Italic,
                    )

                }

            }




        }

    }

}
