package app.startup;

/**
 * Declares no members, so subclasses get only what AppCompatActivity provides.
 */
public abstract class VaultFragmentBase extends androidx.appcompat.app.AppCompatActivity {

}
