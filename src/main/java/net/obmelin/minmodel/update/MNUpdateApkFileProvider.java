/*
 * Subclasses the support-library FileProvider without adding or overriding any behavior.
 */
package net.obmelin.minmodel.update;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
