package app.startup;

/**
 * Declares no members, so subclasses get only what e.f_2 provides.
 */
public abstract class VaultFragmentBase extends androidx.appcompat.app.AppCompatActivity {

}
