/*
 * Declares an empty final class with no fields or methods.
 */
package master.app.photo.vault.modules.network.beans;

public final class FolderBeans {}
