/*
 * Draws a sticker image from a drawable resource with centered gray italic text on top. The bitmap
 * is scaled to the given width and height, and both the image and the text column use the same
 * size and start padding inside a Box, so the text is centered over the picture.
 */
package zallazo.kwork.namevalues.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import zallazo.kwork.namevalues.R

@Composable
fun StationerySticker(
    text: String,
    width: Double,
    height: Double
) {
    val context = LocalContext.current

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Decoded and scaled on each composition pass; toInt drops fractions, so 120.7 becomes 120
        // pixels, and filtering is off.
        val imageBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.stationery_sticker)
            .run { Bitmap.createScaledBitmap(this, width.toInt(), height.toInt(), false) }
            .asImageBitmap()

        Image(
            bitmap = imageBitmap,
            modifier = Modifier
                .size(width.dp, height.dp)
                .padding(start = 5.dp),
            contentDescription = null
        )
        // Same size and padding as the image, so centering here matches the sticker's area.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .size(width.dp, height.dp)
                .padding(start = 5.dp)
        ) {
            // Width 150 allows at most 133 dp of text; 19 characters get 22sp, while 20 or more
            // get 18sp.
            Text(
                modifier = Modifier
                    .widthIn(max = (width - 17).dp)
                    .heightIn(max = (height - 15).dp),
                text = text,
                fontSize = if (text.length < 20) 22.sp else 18.sp,
                color = Color.Gray,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center
            )
        }
    }
}
