/*
 * A Glide decoder for animated images that goes through Android's ImageDecoder. Kind 0 reads from
 * a ByteBuffer and any other kind reads from an InputStream. a() sniffs the header with the
 * parsers held by the shared decoder to decide whether this decoder should handle the source. b()
 * builds an ImageDecoder.Source and passes the work to h_2.q with the requested size and options.
 */
package app.image2;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import gf.m;

import h8.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import m7.k_2;
import m7.l_2;

import og.h_2;

import p7.e0;

import q7.g;

public final class ImageTypeDecoder implements l_2 {
    public final int kind;
    public final h_2 decoder;

    /** Reports whether the source is an animated WebP, or an animated AVIF on API 31+. */
    @Override
    public final boolean a(Object obj, k_2 options) throws IOException {
        switch (kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) obj;
                // The buffer form needs only the parser list.
                ImageHeaderParser.ImageType type = m.I((List) decoder.c, buffer);
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
            default: {
                InputStream stream = (InputStream) obj;
                List parsers = (List) decoder.c;
                // The stream form also passes decoder.b, cast to g, along with the parsers.
                ImageHeaderParser.ImageType type = m.J((g) decoder.b, stream, parsers);
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
        }
    }

    @Override
    public final e0 b(Object src, int width, int height, k_2 options) throws IOException {
        switch (kind) {
            case 0: {
                ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) src);
                return h_2.q(source, width, height, options);
            }
            default: {
                // The stream is first converted by b_2.b, because ImageDecoder.createSource has no
                // InputStream overload.
                ImageDecoder.Source source = ImageDecoder.createSource(b_2.b((InputStream) src));
                return h_2.q(source, width, height, options);
            }
        }
    }

    /**
     * The decoder supplies the header parsers and the decoding routine for both kinds.
     */
    public ImageTypeDecoder(h_2 decoder, int kind) {
        this.kind = kind;
        this.decoder = decoder;
    }
}
