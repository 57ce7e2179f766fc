/*
 * Sort order for Media by folder position.
 */
package n4

import master.app.photo.vault.database.Media

/** Orders media by their folder's position in indexMap; media of unknown folders go last. */
class IndexComparator(private val indexMap: Map<String, Int>) : Comparator<Media> {
    /**
     * Example: the map {a=0, b=2} puts b's media before those of unknown folders, which compare
     * equal to each other.
     */
    override fun compare(a: Media, b: Media): Int =
        (indexMap[a.folderId] ?: Int.MAX_VALUE).compareTo(indexMap[b.folderId] ?: Int.MAX_VALUE)
}
