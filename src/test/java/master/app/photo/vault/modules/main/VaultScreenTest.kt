/*
 * Checks the vault's main screen after unlocking. The folder list finishes loading, the bottom
 * navigation offers four tabs in a fixed order and the video tab lists only video folders. The add
 * button's menu is closed by the first back press before a second one leaves the activity. A
 * folder written to the database appears in the list without reopening the screen. Each test opens
 * the vault itself and relies on tearDown to close the scenario and reset the app.
 */
package master.app.photo.vault.modules.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import master.app.photo.vault.TestSupport
import master.app.photo.vault.VaultScreens
import master.app.photo.vault.calculator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultScreenTest : VaultScreens {
    override var scenario: ActivityScenario<VaultActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        TestSupport.resetApp()
    }

    @Test
    fun unlockShowsThePhotoFoldersAndTheTabsSwitch() {
        openVault()
        // A gone progress bar means the folder list has loaded.
        assertEquals(View.GONE, onVault { folderScreen()!!.binding!!.progressBar.visibility })
        val tabs = onVault { it.binding.third as BottomNavigationView }
        assertEquals(View.VISIBLE, tabs.visibility)
        // The order of the menu items is checked, not only their presence.
        assertEquals(listOf(R.id.photoFolderFragment, R.id.videoFolderFragment, R.id.cloudFragment, R.id.settingsFragment),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })

        openFolderTab(R.id.videoFolderFragment)
        TestSupport.await("video tab with My Videos") { listedFolderNames().contains("My Videos") }
        assertTrue("the video tab lists no photo folder", !listedFolderNames().contains("My Photos"))
    }

    @Test
    fun theFabOpensTheAddMenuAndBackClosesItFirst() {
        openVault()
        val binding = folderScreen()!!.binding!!
        onVault { binding.fabButton.performClick() }
        TestSupport.await("menu open") { binding.imageFolderMenu.root.visibility == View.VISIBLE }

        // The first back press only closes the add menu; the activity must stay open.
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        TestSupport.await("menu closed") { binding.imageFolderMenu.root.visibility != View.VISIBLE }
        assertTrue(onVault { !it.isFinishing })

        // With the menu closed, back now finishes the activity.
        onVault { it.onBackPressedDispatcher.onBackPressed() }
        TestSupport.await("vault left") { onVault { it.isFinishing } }
    }

    @Test
    fun aFolderAddedToTheDatabaseAppearsInTheList() {
        openVault()
        TestSupport.newFolder("Holidays")
        TestSupport.await("new folder listed") { listedFolderNames().contains("Holidays") }
        val list = onVault { folderScreen()!!.binding!!.recyclerView as RecyclerView }
        // At least two items: the default photo folder plus the new one.
        assertTrue(list.adapter!!.itemCount >= 2)
    }
}
