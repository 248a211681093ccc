/*
 * Writes the strings into GpuInfoHolder on the GL thread, where a context is current.
 * HardwareInfo.loadGpuInfo reads them later. If it runs before onSurfaceCreated, it stores "" for
 * each string.
 */
package opengl

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import gpuinfo.GpuInfoHolder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/** Reads the GPU's renderer, vendor and version strings once the GL context exists. */
class GlInfoRenderer : GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GpuInfoHolder.renderer = GLES20.glGetString(GLES20.GL_RENDERER)
        GpuInfoHolder.vendor = GLES20.glGetString(GLES20.GL_VENDOR)
        GpuInfoHolder.version = GLES20.glGetString(GLES20.GL_VERSION)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // Keeps the GL viewport matching the new surface size.
        GLES20.glViewport(0, 0, width, height)
    }

    /**
     * Only clears the colour buffer; nothing is drawn.
     */
    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
