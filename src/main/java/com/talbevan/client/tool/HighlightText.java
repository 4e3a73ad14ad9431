/*
 * Builds a coloured copy of a text: the constructors pair up to three words with colour resource
 * ids, and highlight() must run before getText() returns anything but the plain content. Each word
 * is found once with indexOf, so only its first occurrence gets a ForegroundColorSpan; null, empty
 * or absent words are skipped.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 一段文字里把给定的词(第一次出现处)标成各自的颜色
 */
public class HighlightText {

    private final Context context;
    private final String content;
    private final String[] words;
    private final int[] colorIds;
    private CharSequence text;

    public HighlightText(Context context, String content, String word, int colorId) {
        this(context, content, new String[]{word}, new int[]{colorId});
    }

    public HighlightText(Context context, String content, String word1, String word2, int colorId1, int colorId2) {
        this(context, content, new String[]{word1, word2}, new int[]{colorId1, colorId2});
    }

    public HighlightText(Context context, String content, String word1, String word2, String word3,
                         int colorId1, int colorId2, int colorId3) {
        this(context, content, new String[]{word1, word2, word3}, new int[]{colorId1, colorId2, colorId3});
    }

    /**
     * The arrays are parallel: words[i] is coloured with colorIds[i].
     */
    private HighlightText(Context context, String content, String[] words, int[] colorIds) {
        this.context = context;
        this.content = content;
        this.words = words;
        this.colorIds = colorIds;
        // getText() returns the unstyled content until highlight() succeeds.
        this.text = content;
    }

    /**
     * 标色, 颜色为颜色资源; 没有文字时返回null
     */
    public HighlightText highlight() {
        if (content == null) {
            // Returns null rather than this, so a chained highlight().getText() throws when
            // content is null.
            return null;
        }
        SpannableString spannable = new SpannableString(content);
        for (int i = 0; i < words.length; i++) {
            if (words[i] == null || words[i].length() == 0) {
                continue;
            }
            // For example, content "abcab" and word "ab" give start 0 and a span from 0 to 2, and
            // the second "ab" stays plain.
            int start = content.indexOf(words[i]);
            if (start >= 0) {
                // The id is resolved as a colour resource, so it must exist, or Resources throws.
                int color = context.getResources().getColor(colorIds[i]);
                spannable.setSpan(new ForegroundColorSpan(color), start, start + words[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        text = spannable;
        return this;
    }

    public CharSequence getText() {
        return text;
    }
}
