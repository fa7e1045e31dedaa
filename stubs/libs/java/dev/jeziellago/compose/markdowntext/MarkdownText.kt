// Stand-in for compose-markdown (dev.jeziellago.compose.markdowntext), which can't be had here:
// a small working replacement with only the members this app calls.
package dev.jeziellago.compose.markdowntext

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.core.text.HtmlCompat
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Shows [markdown] as styled text. CommonMark turns the Markdown into HTML (raw HTML within it
 * passes through; input that starts with a tag, like a post's HTML body, is taken as HTML as it
 * is), Android's Html parser turns that into spans, and the spans become an [AnnotatedString]:
 * bold, italic, underline, strike-through, headings (larger bold), code (monospace), clickable
 * links, paragraphs, and list items as "• " lines.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    val text = remember(markdown) { markdownToAnnotatedString(markdown) }
    // Draws with a Compose Text, while the real library draws the Markdown through an Android
    // TextView inside AndroidView.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        style = style,
    )
}

private val parser: Parser = Parser.builder().build()
private val renderer: HtmlRenderer = HtmlRenderer.builder().build()

internal fun markdownToAnnotatedString(markdown: String): AnnotatedString {
    // Input that is already HTML goes straight to Html: as Markdown, its indented lines after a
    // blank line would turn into code blocks.
    val html = if (markdown.trimStart().startsWith("<")) markdown else renderer.render(parser.parse(markdown))
    val flags = HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
    // Images are not shown: an empty drawable keeps Html from loading its placeholder.
    val spanned = HtmlCompat.fromHtml(html, flags, { ColorDrawable(0) }, null)
    val sb = SpannableStringBuilder(spanned)
    // Every image is cut out of the text, unlike the real library, which loads Markdown images
    // with Coil.
    for (image in sb.getSpans(0, sb.length, ImageSpan::class.java)) {
        val start = sb.getSpanStart(image)
        val end = sb.getSpanEnd(image)
        sb.removeSpan(image)
        if (start in 0 until end) sb.delete(start, end)
    }
    for (bullet in sb.getSpans(0, sb.length, BulletSpan::class.java)) {
        sb.insert(sb.getSpanStart(bullet), "\u2022 ")
    }
    while (sb.isNotEmpty() && sb.last().isWhitespace()) sb.delete(sb.length - 1, sb.length)
    return toAnnotatedString(sb)
}

private fun toAnnotatedString(text: Spanned): AnnotatedString {
    val builder = AnnotatedString.Builder(text.toString())
    for (span in text.getSpans(0, text.length, Any::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        if (start < 0 || end <= start) continue
        // Any span not matched here is dropped, such as the QuoteSpan that Html gives a block
        // quote, though the real library draws block quotes.
        val spanStyle = when (span) {
            is StyleSpan -> SpanStyle(
                fontWeight = if (span.style and Typeface.BOLD != 0) FontWeight.Bold else null,
                fontStyle = if (span.style and Typeface.ITALIC != 0) FontStyle.Italic else null,
            )
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
            is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
            is TypefaceSpan -> if (span.family == "monospace") SpanStyle(fontFamily = FontFamily.Monospace) else null
            is URLSpan -> {
                val linkStyles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
                builder.addLink(LinkAnnotation.Url(span.url, linkStyles), start, end)
                null
            }
            else -> null
        }
        if (spanStyle != null) builder.addStyle(spanStyle, start, end)
    }
    return builder.toAnnotatedString()
}
