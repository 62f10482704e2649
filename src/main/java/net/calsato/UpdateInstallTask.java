/*
 * Runnable that reports a done-of-total count in one of three ways chosen by mode. Modes 0 and 1
 * forward the count to static k_2 methods, and any other mode drives an UpdateFragment. For the
 * fragment, a partial count updates its progress text and bar. When done equals total, the task
 * closes the dialog and launches an install activity for a file under external storage.
 */
package net.calsato;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.p2pengine.core.p2p.k_2;

import java.io.File;
import java.lang.reflect.Method;

import live.onlyp.hypersonic.UpdateFragment;

import codec.StringDecoder;

public final class UpdateInstallTask implements Runnable {
    public final Object target;
    public final int done;
    public final int total;
    @Override public final void run() {
        switch (this.mode) {
            case 0: k_2.b((k_2) this.target, done, total);break;
            case 1: k_2.a((k_2) this.target, done, total); break;
            default:
                UpdateFragment host = (UpdateFragment) target;
                // Completion is tested by equality, not by percentage, so done 0 with total 0 also
                // lands here and the division below never runs for it.
                if (done == total) {
                    Toast.makeText(host.requireView().getContext(), StringDecoder.decode(new byte[] {}), Toast.LENGTH_LONG).show();
                    host.progressDialog.dismiss();
                    Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {})));
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // From API 24 the file is offered through a FileProvider content URI with an
                    // install action, instead of the file URI and view action set above.
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            Method m = StrictMode.class.getMethod(StringDecoder.decode(new byte[] {}));
                            m.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                        uri = FileProvider.getUriForFile(host.requireContext(), "live.onlyp.hypersonic" + StringDecoder.decode(new byte[] {}), new File(Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {})));
                    }
                    intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                    intent.setDataAndType(uri, StringDecoder.decode(new byte[] {}));
                    // setFlags replaces all flags, so it must come before addFlags, or the read
                    // grant the installer needs for the content URI would be dropped.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    host.requireContext().startActivity(intent);
                } else {
                    // The ratio is computed in double before truncating, so done 250 of total 1000
                    // gives 25.
                    int percent = (int) ((double) done / total * 100.0);
                    host.progressText.setText(percent + StringDecoder.decode(new byte[] {}));
                    host.progressBar.setProgress(percent);
                }
                break;
        }
    }
    public final int mode;
    public UpdateInstallTask(final Object instance, final int done, final int total, final int mode) {
        super();
        this.mode = mode;
        this.target = instance;
        this.done = done;
        this.total = total;
    }
}
