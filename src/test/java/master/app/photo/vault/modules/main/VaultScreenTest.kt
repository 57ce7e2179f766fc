package master.app.photo.vault.modules.main

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.folder.dao.Folder
import app.folder.dao.VaultDatabaseHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.TestSupport
import master.app.photo.vault.calculator.R
import mediafolder.MediaBaseFolderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class VaultScreenTest {
    private var scenario: ActivityScenario<VaultActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        TestSupport.resetApp()
    }

    private fun <T> onVault(block: (VaultActivity) -> T): T {
        var result: T? = null
        scenario!!.onActivity { result = block(it) }
        return result!!
    }

    private fun currentDestination() = onVault { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id
    }

    private fun folderFragment() = onVault { activity ->
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MediaBaseFolderFragment
    }

    private fun listedFolderNames(): List<String> = onVault {
        val list = folderFragment().binding!!.recyclerView
        (0 until list.childCount).mapNotNull { i ->
            list.getChildAt(i).findViewById<TextView?>(R.id.text_primary)?.text?.toString()
        }
    }

    @Test
    fun unlockShowsThePhotoFoldersAndTheTabsSwitch() {
        scenario = TestSupport.unlockVault()
        TestSupport.await("photo tab with My Photos") {
            currentDestination() == R.id.photoFolderFragment && listedFolderNames().contains("My Photos")
        }
        assertEquals(View.GONE, onVault { folderFragment().binding!!.progressBar.visibility })
        val tabs = onVault { it.binding.third as BottomNavigationView }
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf(R.id.photoFolderFragment, R.id.videoFolderFragment, R.id.cloudFragment, R.id.settingsFragment),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })

        onVault { tabs.selectedItemId = R.id.videoFolderFragment }
        TestSupport.await("video tab with My Videos") {
            currentDestination() == R.id.videoFolderFragment && listedFolderNames().contains("My Videos")
        }
        assertTrue("the video tab lists no photo folder", !listedFolderNames().contains("My Photos"))
    }

    @Test
    fun theFabOpensTheAddMenuAndBackClosesItFirst() {
        scenario = TestSupport.unlockVault()
        TestSupport.await("folder list") { currentDestination() == R.id.photoFolderFragment && folderFragment().binding != null }
        val binding = folderFragment().binding!!
        onVault { binding.fabButton.performClick() }
        TestSupport.await("menu open") { binding.imageFolderMenu.root.visibility == View.VISIBLE }

        onVault { it.onBackPressedDispatcher.onBackPressed() }
        TestSupport.await("menu closed") { binding.imageFolderMenu.root.visibility != View.VISIBLE }
        assertTrue(onVault { !it.isFinishing })

        onVault { it.onBackPressedDispatcher.onBackPressed() }
        TestSupport.await("vault left") { onVault { it.isFinishing } }
    }

    @Test
    fun aFolderAddedToTheDatabaseAppearsInTheList() {
        scenario = TestSupport.unlockVault()
        TestSupport.await("folder list") { currentDestination() == R.id.photoFolderFragment && listedFolderNames().isNotEmpty() }
        val folder = Folder(UUID.randomUUID().toString(), "Holidays", System.currentTimeMillis(), null, 0, "photo", 0, false)
        runBlocking { VaultDatabaseHolder.instance.folderDao.insertFolders(folder) }
        TestSupport.await("new folder listed") { listedFolderNames().contains("Holidays") }
        val list = onVault { folderFragment().binding!!.recyclerView as RecyclerView }
        assertTrue(list.adapter!!.itemCount >= 2)
    }
}
