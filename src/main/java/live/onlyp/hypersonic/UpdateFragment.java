/*
 * Downloads the update package into external storage while a progress dialog is on screen.
 * onCreateView builds the fragment view and a dialog that cannot be cancelled, then starts a
 * background thread that runs download. Each chunk written is reported to the main thread through
 * a new UpdateInstallTask built with this fragment. An IOException dismisses the dialog and writes
 * the error into the status text.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import live.onlyp.snwxpw.R;
import net.calsato.UpdateInstallTask;

/** Downloads the app's update from the server, showing its progress; UpdateInstallTask then installs it. */
public class UpdateFragment extends Fragment {
    /**
     * Public fields, reachable from each UpdateInstallTask, which is handed this fragment.
     */
    public AlertDialog progressDialog;
    public ProgressBar progressBar;
    public TextView progressText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        TextView statusView = view.findViewById(R.id.update_status);
        View progressView = inflater.inflate(R.layout.dialog_update_progress, null);
        progressBar = progressView.findViewById(R.id.progressBar);
        progressText = progressView.findViewById(R.id.progressText);
        // Not cancelable, so the back key or an outside tap cannot hide it while the download
        // runs.
        progressDialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.update_title)
                .setView(progressView).setCancelable(false).show();
        Activity activity = requireActivity();
        String url = new ServerConfig(activity).getBaseURL() + "update.apk";
        File target = new File(Environment.getExternalStorageDirectory(), "update.apk");
        // Network and file work stay off the main thread, where Android forbids network access.
        new Thread(() -> {
            try {
                download(activity, url, target);
            } catch (IOException e) {
                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of throwing.
                    statusView.setText(getString(R.string.update_failed, String.valueOf(e.getMessage())));
                });
            }
        }).start();
        return view;
    }

    private void download(Activity activity, String url, File target) throws IOException {
        target.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            // HttpURLConnection gives -1 here when the length is unknown, and that value is passed
            // on unchanged.
            int total = connection.getContentLength();
            int done = 0;
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                // One task is posted per read: a 1 MB body read in full 4096-byte chunks posts 256
                // tasks, and more if reads return less.
                activity.runOnUiThread(new UpdateInstallTask(this, done, total, 2));
            }
        } finally {
            connection.disconnect();
        }
    }
}
