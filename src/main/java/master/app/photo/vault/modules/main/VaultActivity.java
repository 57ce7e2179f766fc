package master.app.photo.vault.modules.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The vault, opened from the calculator once it is unlocked.
 */
public class VaultActivity extends AppCompatActivity {
}
