/*
 * A drawable-backed image resource with two modes chosen by kind: 0 wraps any Drawable, and 1
 * wraps a GifDrawable. The modes differ in how the resource is warmed before drawing, in the class
 * it reports, in its byte size, and in teardown. In GIF mode, recycle stops playback and returns
 * the frame bitmaps and byte and int arrays to their pools. It also releases the pending frame
 * targets, so the resource must not be drawn after recycle.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import h7.n_2;

import q7.g;

import app.image2.c;

import y7.h_2;

public final class DrawableResourceVariant extends c {

    /**
     * Any value other than 0 and 1 behaves like 1 in a() and getSize() and like 0 in initialize().
     * Kind 1 assumes the drawable is a GifDrawable.
     */
    public final int kind;

    @Override
    public final void initialize() {
        // initialize uses kind 1 for its special case and default for everything else, which is
        // the reverse of the other methods.
        Drawable drawable = this.a;
        switch (kind) {
            case 1:
                h_2 gifState = ((GifDrawable) drawable).a.a;
                // Prepares the GIF state's current frame bitmap so the first draw need not upload
                // it.
                gifState.l.prepareToDraw();
                return;
            default:
                // In generic mode, only bitmap and GIF drawables have a bitmap to prepare; other
                // drawable types are left as they are.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    bitmap.prepareToDraw();
                } else if (drawable instanceof GifDrawable) {
                    h_2 gifStateOfGif = ((GifDrawable) drawable).a.a;
                    gifStateOfGif.l.prepareToDraw();
                }
                return;
        }
    }

    @Override
    public final Class a() {
        switch (kind) {
            case 0:
                return this.a.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0: {
                Drawable drawable = this.a;
                // Estimates 4 bytes per pixel, e.g. 100x50 gives 20,000. A drawable without an
                // intrinsic size reports -1. If that happens on one side only, the product goes
                // negative and Math.max clamps it to 1, e.g. -1 with 10 gives -40, which becomes
                // 1.
                return Math.max(1, drawable.getIntrinsicWidth() * 4 * drawable.getIntrinsicHeight());
            }
            default: {
                Drawable drawable = this.a;
                h_2 gifState = ((GifDrawable) drawable).a.a;
                j7.e frameDecoder = (j7.e) gifState.a;
                int byteSize = frameDecoder.d.limit() + frameDecoder.i.length;
                // Adds the pixel int array at 4 bytes per entry, the decoder buffer's limit, the
                // block byte array's length and gifState.n. For example, 1,000 pixels, a limit of
                // 500 and 200 block bytes give 4,700 plus gifState.n.
                return frameDecoder.j.length * 4 + byteSize + gifState.n;
            }
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0:
                return;
            default: {
                Drawable drawable = this.a;
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.stop();
                gifDrawable.d = true;
                h_2 gifState = gifDrawable.a.a;
                gifState.c.clear();
                Bitmap frameBitmap = gifState.l;
                if (frameBitmap != null) {
                    // The frame bitmap is handed back through gifState.e before the reference is
                    // cleared, so the reference is not released twice.
                    gifState.e.a(frameBitmap);
                    gifState.l = null;
                }

                gifState.f = false;
                n_2 requestManager = gifState.d;
                y7.e currentTarget = gifState.i;
                if (currentTarget != null) {
                    // Each target is passed to requestManager.l and then nulled, so a later
                    // recycle skips targets already released.
                    requestManager.l(currentTarget);
                    gifState.i = null;
                }

                y7.e nextTarget = gifState.k;
                if (nextTarget != null) {
                    requestManager.l(nextTarget);
                    gifState.k = null;
                }

                y7.e pendingTarget = gifState.m_3;
                if (pendingTarget != null) {
                    requestManager.l(pendingTarget);
                    gifState.m_3 = null;
                }

                j7.e frameDecoder = (j7.e) gifState.a;
                frameDecoder.l = null;
                byte[] blockBytes = frameDecoder.i;
                og.h_2 bitmapProvider = frameDecoder.c;
                if (blockBytes != null) {
                    g arrayPool = (g) bitmapProvider.b;
                    if (arrayPool != null) {
                        // Byte and int arrays go back to the array pool only when the bitmap
                        // provider has one; otherwise the references are simply dropped.
                        arrayPool.h(blockBytes);
                    }
                }

                int[] pixels = frameDecoder.j;
                if (pixels != null) {
                    g arrayPool = (g) bitmapProvider.b;
                    if (arrayPool != null) {
                        arrayPool.h(pixels);
                    }
                }

                Bitmap lastBitmap = frameDecoder.m;
                if (lastBitmap != null) {
                    ((q7.c) bitmapProvider.c).a(lastBitmap);
                }

                frameDecoder.m = null;
                frameDecoder.d = null;
                frameDecoder.s = null;
                byte[] workBytes = frameDecoder.e;
                if (workBytes != null) {
                    g arrayPool = (g) bitmapProvider.b;
                    if (arrayPool != null) {
                        arrayPool.h(workBytes);
                    }
                }

                gifState.j = true;
                return;
            }
        }
    }

    /**
     * The drawable goes to the superclass; kind must match the drawable type as described for the
     * kind field.
     */
    public DrawableResourceVariant(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

}
