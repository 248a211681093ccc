package gpuinfo

/** GL strings read by opengl.GlInfoRenderer on the GL thread. */
object GpuInfoHolder {
    @Volatile var renderer: String? = null
    @Volatile var vendor: String? = null
    @Volatile var version: String? = null
}
