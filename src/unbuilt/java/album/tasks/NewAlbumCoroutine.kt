package album.tasks

class NewAlbumCoroutine(private val album: ViewableMediaAlbumBaseFragment, private val name: String) {
    suspend fun run() {
        val folder = album.createAlbum(name)
        // The album must be created first, because the move targets the folder it returns.
        album.moveItemTo(folder)
    }
}
