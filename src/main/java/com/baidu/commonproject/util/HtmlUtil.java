/*
 * Renders HTML strings through Html.fromHtml, either as styled spans or as flat text, and escapes
 * or URL-encodes text going the other way. Most methods are aliases of fromHtml or formatText, so
 * each family returns identical results.
 */
package com.baidu.commonproject.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * HTML内容的显示与转义
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    //HTML转为带格式的文字
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }

    public static CharSequence toDisplayText(String html) {
        return fromHtml(html);
    }

    public static CharSequence format(String html) {
        return fromHtml(html);
    }

    //HTML转为纯文字
    public static String formatText(String html) {
        // toString drops the spans and keeps only the text the markup renders.
        return fromHtml(html).toString();
    }

    public static CharSequence toPlainText(String html) {
        return formatText(html);
    }

    public static CharSequence stripHtml(String html) {
        return formatText(html);
    }

    //转义HTML特殊字符
    public static String escapeHtml(String text) {
        return TextUtils.htmlEncode(text);
    }

    //去掉首尾空白后转义
    public static String sanitize(String text) {
        // text must be non-null; trim runs before escaping, so surrounding whitespace is removed
        // rather than encoded.
        return escapeHtml(text.trim());
    }

    //URL编码（UTF-8）
    public static String encode(String text) {
        try {
            // Spaces become "+" because URLEncoder applies form encoding.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset on every Java platform, so this fallback returning the
            // input unchanged is not expected to run.
            return text;
        }
    }
}
