package picker

/**
 * Callbacks of a file pick: progress, start, the picked file (with its flags), several picked
 * videos, or a cancel.
 */
interface FilePickerListener {
    fun onProgress(pos: Int)
    fun onStart()
    fun onFilePicked(path: String?, uploadImage: Boolean, isCounted: Boolean, isFullscreen: Boolean, imageName: String?)
    fun onVideosPicked(listVideo: ArrayList<*>?, uploadImage: Boolean, videoPath: String?)
    fun onCancel()
}
