/*
 * Configures an Android ImageDecoder as soon as the image header has been read. It may set a
 * target size from the request's size values, then picks the allocator, memory policy, color space
 * and premultiplication from values read off the request. Whether the sizing step down-sampled the
 * image is written into the shared scaled Ref.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import coil3.size.Precision
import kotlin.jvm.internal.Ref

class HeaderDecodedListener(val options: coil3.decode.b_2, val scaled: Ref.BooleanRef) : ImageDecoder.OnHeaderDecodedListener {
    @Override
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // Set the target size.
        val srcWidth: Int = info.getSize().getWidth()
        val srcHeight: Int = info.getSize().getHeight()
        val request: x4.p_2 = options.c
        val size: y4.g = request.b
        val maxSize: y4.g = u4.k_2.A(request, x4.k_2.a) as y4.g
        // The destination width and height come packed into one value.
        val dstSize: Long = h7.b_2.u(srcWidth, srcHeight, size, request.c, maxSize)
        // Width is the high 32 bits and height is the low 32 bits, so 0x0000020000000100 gives a
        // width of 512 and a height of 256.
        val dstWidth = (dstSize shr 32).toInt()
        val dstHeight = (dstSize and 0xffffffffL).toInt()
        // Sizing is skipped when the source size is zero or negative, or when the destination
        // already matches it, which leaves the decoder at full size and scaled unchanged.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            // Calculate the sampling multiplier.
            val multiplier: Double = h7.b_2.v(srcWidth, srcHeight, dstWidth, dstHeight, options.c.c)
            // A multiplier of exactly 1 or more leaves scaled false, so an upscale only resizes
            // when the precision is EXACT.
            scaled.element = multiplier < 1
            if (scaled.element || options.c.d === Precision.EXACT) {
                // Scale per pixel if either:
                // - The image is down-sampled.
                // - The caller has requested exact dimensions.
                val multipliedWidth: Int = u4.k_2.O(srcWidth * multiplier)
                val multipliedHeight: Int = u4.k_2.O(multiplier * srcHeight)
                decoder.setTargetSize(multipliedWidth, multipliedHeight)
            }
        }

        // Set the allocator.
        val request1: x4.p_2 = options.c
        val bitmapConfig: Bitmap.Config = u4.k_2.A(request1, x4.l_2.c) as Bitmap.Config
        decoder.setAllocator(if (rf.f0.E(bitmapConfig)) ImageDecoder.ALLOCATOR_HARDWARE else ImageDecoder.ALLOCATOR_SOFTWARE)

        decoder.setMemorySizePolicy(if (u4.k_2.A(request1, x4.l_2.i) as Boolean) ImageDecoder.MEMORY_POLICY_LOW_RAM else ImageDecoder.MEMORY_POLICY_DEFAULT)

        // Set the color space.
        val colorSpace: ColorSpace? = u4.k_2.A(request1, x4.l_2.d) as ColorSpace?
        if (colorSpace != null) decoder.setTargetColorSpace(colorSpace)

        // Pixels stay unpremultiplied only when the boolean request value read here is false.
        decoder.isUnpremultipliedRequired = !(u4.k_2.A(request1, x4.l_2.e) as Boolean)
    }
}
