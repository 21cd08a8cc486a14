package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Tema oscuro de los slides de noticias, farmacia, agenda y textos del local. */
object NewsTheme {
    val background = Color(0xFF0B0F0D)
    val panel = Color(0xFF16201B)
    val accent = Color(0xFF6FCF8F)
    val text = Color.White
    val muted = Color(0xFFA9B4AE)
    val divider = Color(0x1FFFFFFF)

    fun typography(size: TextUnit): TextStyle =
        TextStyle(color = text, fontSize = size, fontWeight = FontWeight.Black)

    fun titleStyle(size: TextUnit, lineHeight: TextUnit = TextUnit.Unspecified): TextStyle =
        TextStyle(color = text, fontSize = size, fontWeight = FontWeight.ExtraBold, lineHeight = lineHeight)

    fun headlineStyle(size: TextUnit, lineHeight: TextUnit): TextStyle =
        TextStyle(color = text, fontSize = size, fontWeight = FontWeight.Black, lineHeight = lineHeight)

    fun textStyle(size: TextUnit): TextStyle =
        TextStyle(color = text, fontSize = size, fontWeight = FontWeight.SemiBold)

    fun bodyStyle(size: TextUnit): TextStyle =
        TextStyle(color = text, fontSize = size, lineHeight = size * 1.5f)
}
