/*
 * Accepts only directories, skipping any whose name exactly equals excludedName, so regular files
 * are always rejected.
 */
package app.file.filter;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryNameFilter implements FileFilter {

	public final String excludedName;

	public DirectoryNameFilter(String excludedName) {
		this.excludedName = excludedName;
	}

	@Override
	public final boolean accept(File file) {
		final String excluded = excludedName;
		return file.isDirectory() && !file.getName().equals(excluded);
	}
}
