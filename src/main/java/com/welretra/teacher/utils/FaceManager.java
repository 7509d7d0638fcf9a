/*
 * Turns bracketed tags in text into inline emoji images. loadFaceFiles decodes one asset PNG per
 * entry of the emoji_filter string array on a background thread. It stores each bitmap in an LRU
 * cache keyed by its filter and appends an Emoji to a shared list. handlerEmojiText then finds
 * bracketed tokens in a string, looks each one up in that list and replaces it with an ImageSpan
 * drawn from the cache. The remaining static helpers compute sample sizes, decode scaled resources
 * and convert dp to px without touching that state.
 */
package com.welretra.teacher.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.model.Emoji;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import library.App.AppContexts;

public class FaceManager {

    /**
     * Holds emojis in asset-array order. getEmojiList returns this live instance, not a copy, so
     * callers also see entries added later.
     */
    private static ArrayList<Emoji> emojiList = new ArrayList<Emoji>();
    /**
     * An LruCache without a sizeOf override counts entries, so up to 1024 bitmaps are kept before
     * the least recently used one is evicted.
     */
    private static LruCache<String, Bitmap> drawableCache =
            new LruCache<String, Bitmap>(1024);
    private  static Context context = AppContexts.App();
    /**
     * Each entry is the key for both the bitmap cache and the list. It must equal a bracketed
     * token exactly, brackets included, for handlerEmojiText to replace that token.
     */
    private static String[] emojiFilters = context.getResources().getStringArray(R.array.emoji_filter);
    private static final int drawableWidth = UIUtils.getPxByDp(32);

    public static ArrayList<Emoji> getEmojiList() {
        return emojiList;
    }

    /**
     * 加载本地表情图片
     */
    public static void loadFaceFiles() {

        // Decoding runs on a background thread. Until it finishes, getEmojiList and
        // handlerEmojiText see only the emojis added so far; adds and handlerEmojiText's scan
        // lock the list.
        new Thread() {

            @Override
            public void run() {
                for (int i = 0; i < emojiFilters.length; i++) {
                    String filterName = emojiFilters[i];
                    String filePath = "emoji/" + filterName + "@2x.png";
                    // Passing true puts each decoded emoji into the list as well as the cache.
                    loadAssetBitmap(filterName, filePath, true);
                }
            }
        }.start();
    }

    /**
     * 加载本地表情图片
     * @param cache 是否加入表情列表
     */
    private static Emoji loadAssetBitmap(String emojiFilter, String filePath,
                                         boolean cache) {
        Emoji emoji = null;
        InputStream is = null;
        try {
            emoji = new Emoji();
            Resources res = context.getResources();
            context.getAssets().list("");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Declaring the source density as 480 makes BitmapFactory scale by screen dpi / 480.
            // On a 240 dpi screen a 96 px asset decodes to 48 px; on a 480 dpi screen it stays
            // unscaled.
            options.inDensity = 480;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            is = context.getAssets().open(filePath);
            if (is == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(is, new Rect(0, 0,
                    drawableWidth, drawableWidth), options);

            // If decoding yields null, nothing is cached or listed, but the Emoji with no icon or
            // filter is still returned.
            if (bitmap != null) {
                drawableCache.put(emojiFilter, bitmap);
                emoji.setIcon(bitmap);
                emoji.setFilter(emojiFilter);
                if (cache) {
                    synchronized (emojiList) {
                        emojiList.add(emoji);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, closes the stream and returns null, so one
            // bad file does not stop the loading loop.
            e.printStackTrace();
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (IOException el) {
                    el.printStackTrace();
                }
            }
            return null;
        } finally {
            // Runs on every exit path. After the catch block has closed and nulled the stream,
            // this finds null and does nothing.
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (IOException el) {
                    el.printStackTrace();
                }
            }
        }
        return emoji;
    }

    /**
     * Bitmap缩放
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Expects options filled by a bounds-only decode. It takes the smaller of the rounded
        // height and width ratios: 400x300 against 100x100 gives ratios 3 and 4, so 3 is used.
        // Images no larger than the request keep 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res,
                                                         int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight without allocating pixels. The second
        // pass, with the flag cleared, decodes at the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive input: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isFaceChar(String key) {
        // True only for a filter whose bitmap has been loaded and not evicted, so it returns false
        // for every key until loading reaches it.
        return drawableCache.get(key) != null;
    }

    /**
     * 根据特定字符替换成对应表情图片
     */
    public static void handlerEmojiText(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Matches the shortest non-whitespace run between brackets, keeping the brackets in the
        // group. In "hi [smile] [a b]" only "[smile]" matches, since the second token contains a
        // space.
        String regex = "\\[(\\S+?)\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            synchronized (emojiList) {
                // Each token is compared with the list linearly. The first emoji whose filter
                // equals the whole bracketed token supplies its cached bitmap; unknown tokens stay
                // as plain text.
                Iterator<Emoji> it = emojiList.iterator();
                String face = m.group();
                while (it.hasNext()) {
                    Emoji item = it.next();
                    if (item != null && face.equals(item.getFilter())) {
                        ImageSpan span = new ImageSpan(context, drawableCache.get(face)); // ImageSpan指定图片
                        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the span's range
                        // join the span, while text typed right after it stays outside.
                        builder.setSpan(span, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    }
                }
            }
        }
        // setText resets the selection, so the cursor is saved first and restored only for
        // editable fields, within the new text.
        int cursorIndex = textView.getSelectionStart();
        textView.setText(builder);
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(Math.max(0, Math.min(cursorIndex, builder.length())));
        }
    }
}
