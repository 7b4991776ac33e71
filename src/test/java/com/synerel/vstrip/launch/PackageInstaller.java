// Stands in for the device's package installer, which takes the package archives that apps hand on.
package com.synerel.vstrip.launch;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

/** The installer's screen: which package, which version, from which file, as a device asks before installing. */
public class PackageInstaller extends Activity {

    public static final String ARCHIVE = "application/vnd.android.package-archive";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getData().getPath();
        PackageInfo archive = getPackageManager().getPackageArchiveInfo(path, 0);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(archive == null ? "不是有效的安装包：" + path
                : "安装 " + archive.packageName + " " + archive.versionName + "？\n" + path);
        setContentView(text);
    }
}
