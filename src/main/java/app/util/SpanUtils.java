/*
 * Each helper wraps a whole string in a SpannableString and attaches a colour, relative-size or
 * bold span over start to end. The result is then set on a TextView, or returned in the case of
 * colorSpan. Indices must satisfy 0 ≤ start ≤ end ≤ length, or setSpan throws
 * IndexOutOfBoundsException.
 */
package app.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanUtils {
    /**
     * 设置字体颜色和大小（包含左不包含右）
     */
    public static void setColorAndSize(TextView textView, String wholeContent, int color, float sizeProportion, int start, int end) {
        // Both spans cover the same range. For "Total 25" with start 6 and end 8, only "25" is
        // coloured and drawn at sizeProportion times the view's text size, so 1.5 gives 150%.
        SpannableString spanText = new SpannableString(wholeContent);
        // SPAN_INCLUSIVE_INCLUSIVE only affects text inserted at the span edges, which a
        // SpannableString's fixed text never receives.
        spanText.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new RelativeSizeSpan(sizeProportion), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanText);
    }

    public static void setColor(TextView textView, String wholeContent, int color, int start, int end) {
        SpannableString spanText = new SpannableString(wholeContent);
        spanText.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanText);
    }
    /**
     * The span is returned instead of being set, so the caller can place it in any view or combine
     * it with other text.
     */
    public static SpannableString colorSpan(String wholeContent, int color, int start, int end) {
        SpannableString spanText = new SpannableString(wholeContent);
        spanText.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        return spanText;
    }
    public static void setRelativeSize(TextView textView, String wholeContent, float sizeProportion, int start) {
        // The end is the string length, so everything from start onward is resized; for "12.5km"
        // with start 4, only "km" changes.
        setRelativeSizeRange(textView, wholeContent, sizeProportion, start, wholeContent.length());
    }

    public static void setRelativeSizeRange(TextView textView, String wholeContent, float sizeProportion, int start, int end) {
        SpannableString spanText = new SpannableString(wholeContent);
        spanText.setSpan(new RelativeSizeSpan(sizeProportion), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanText);
    }

    public static void setBold(TextView textView, String wholeContent, int start, int end) {
        // Every setter builds a fresh SpannableString, so calling two of them on the same TextView
        // keeps only the last style.
        SpannableString spanText = new SpannableString(wholeContent);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanText);
    }

}
