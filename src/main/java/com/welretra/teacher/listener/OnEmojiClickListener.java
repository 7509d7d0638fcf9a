/*
 * Reports emoji picks, deletes, and custom face picks by group index.
 */
package com.welretra.teacher.listener;

import com.welretra.teacher.model.Emoji;

public interface OnEmojiClickListener {
    void onEmojiClick(Emoji emoji);

    void onEmojiDelete();

    void onCustomFaceClick(int groupIndex, Emoji customFaceItem);
}
