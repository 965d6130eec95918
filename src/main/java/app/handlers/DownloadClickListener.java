package app.handlers;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.heightofobject.R;
import com.elvetor.heightofobject.TreeHeightActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import k.a.b.e.b.d2;

/**
 * Click handler that exports the activity's height list to an .xls workbook. Below API 29 it
 * writes to the app's external Downloads directory; from API 29 it goes through MediaStore.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final TreeHeightActivity activity;

    public DownloadClickListener(TreeHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        TreeHeightActivity activity = this.activity;
        // Only the download view is handled; a click on any other view does nothing.
        if (view.getId() == R.id.download) {
            Log.d("", "");
            // Export needs external storage mounted read-write. Otherwise only an error is logged
            // and nothing is written.
            if ("mounted".equals(Environment.getExternalStorageState())
                && !"mounted_ro".equals(Environment.getExternalStorageState())) {
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                System.out.println("Current time => " + date);
                // The name depends on the device locale and the day only, so two exports on the
                // same day get the same name.
                String result = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date);
                activity.mPathString = result;
                // The full name with prefix and ".xls" is used only below API 29. The MediaStore
                // branch uses mPathString alone as its display name.
                String path = activity.getString(R.string.download_prefix) + activity.mPathString + ".xls";
                k.a.b.e.c.h_2 hSSFWorkbook = new k.a.b.e.c.h_2();

                // Refuse a second sheet whose name matches on its first 31 characters.
                k.a.b.e.a.b internalWorkbook = hSSFWorkbook.s_2;
                int sheetCount = hSSFWorkbook.t.size();
                Objects.requireNonNull(internalWorkbook);
                Iterator<k.a.b.e.b.g_2> iterator = internalWorkbook.d.iterator();
                int sheetIndex = 0;

                boolean sheetExists;
                while (true) {
                    if (!iterator.hasNext()) {
                        sheetExists = false;
                        break;
                    }
                    k.a.b.e.b.g_2 next = iterator.next();
                    int nextIndex = sheetIndex + 1;
                    // An entry whose position equals the sheet count read above is skipped, not
                    // compared.
                    if (sheetCount != sheetIndex) {
                        String curSheetName = next.c;
                        if (curSheetName.length() > 31) {
                            curSheetName = curSheetName.substring(0, 31);
                        }
                        // The comparison ignores case, so "love" or "LOVE" also counts as a match.
                        if ("Love".equalsIgnoreCase(curSheetName)) {
                            sheetExists = true;
                            break;
                        }
                    }
                    sheetIndex = nextIndex;
                }
                if (sheetExists) {
                    // This is thrown before the try below, so the catch there does not turn it
                    // into a toast.
                    throw new IllegalArgumentException("The workbook already contains a sheet named 'Love'");
                }
                k.a.b.e.c.g_2 hSSFSheet = new k.a.b.e.c.g_2(hSSFWorkbook);
                k.a.b.e.a.b shIndex = hSSFWorkbook.s_2;
                // The index is read before the add, so it equals the new sheet's position in t and
                // in the record list d.
                int newSheetIndex = hSSFWorkbook.t.size();
                shIndex.b(newSheetIndex);
                shIndex.d.get(newSheetIndex).i("Love");
                hSSFWorkbook.t.add(hSSFSheet);

                boolean onlySheet;
                if (hSSFWorkbook.t.size() == 1) {
                    onlySheet = true;
                } else {
                    onlySheet = false;
                }

                // Both window option bits are set only when this is the workbook's sole sheet.
                d2 options = hSSFSheet.n.j;
                options.a_4 = d2.q.e(options.a_4, onlySheet);
                options = hSSFSheet.n.j;
                options.a_4 = d2.r.e(options.a_4, onlySheet);
                // Row 0 holds the headers, so data rows start at 1.
                k.a.b.e.c.f_2 row = (k.a.b.e.c.f_2) hSSFSheet.d(0);
                k.a.b.e.c.a cell = (k.a.b.e.c.a) row.d(0);
                String temp = "ID";
                cell.d(temp);
                cell = (k.a.b.e.c.a) row.d(1);
                temp = "Height";
                cell.d(temp);

                // Row i + 1 gets a 1-based ID and the i-th height as text. For example, a second
                // value of 1.75 gives row 2 with "2" and "1.75". An empty list leaves only the
                // header row.
                for (int i = 0; i < activity.dataList.size(); ++i) {
                    row = (k.a.b.e.c.f_2) hSSFSheet.d(i + 1);

                    cell = (k.a.b.e.c.a) row.d(0);
                    int variableNumber = i + 1;
                    temp = String.valueOf(variableNumber);
                    cell.d(temp);
                    cell = (k.a.b.e.c.a) row.d(1);
                    temp = String.valueOf(activity.dataList.get(i).doubleValue());
                    cell.d(temp);

                }

                OutputStream fileOS;
                try {
                    if (Build.VERSION.SDK_INT < 29) {
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), path);
                        fileOS = new FileOutputStream(file);
                        k.a.b.f.c.l wb = new k.a.b.f.c.l();

                        // The finally block closes wb even when serialising fails. fileOS is
                        // closed only on the success path.
                        try {
                            hSSFWorkbook.B(wb);
                            wb.y(fileOS);
                        } finally {
                            wb.close();
                        }

                        Log.w("FileSaver", "Writing file" + path);
                        fileOS.close();
                        Toast.makeText(activity, "File is saved under Download folder", 0).show();

                    } else {

                        // is_pending stays true while the bytes are written, then is set to false
                        // in the update below. This keeps the entry hidden until the file is
                        // complete.
                        ContentValues image = activity.buildImageValues();
                        String displayName = activity.mPathString;
                        if (displayName != null) {
                            image.put("_display_name", displayName);
                            image.put("mime_type", "application/vnd.ms-excel");
                            image.put("relative_path", (Environment.DIRECTORY_DOWNLOADS + "/Height of Object/"));
                            image.put("is_pending", true);
                            Uri resolver = activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), image);
                            // A failed insert returns silently, with no toast.
                            if (resolver == null) {
                                return;
                            }
                            fileOS = activity.getContentResolver().openOutputStream(resolver);
                            k.a.b.f.c.l wb = new k.a.b.f.c.l();

                            try {
                                hSSFWorkbook.B(wb);
                                wb.y(fileOS);
                            } finally {
                                wb.close();
                            }

                            fileOS.close();
                            image.put("is_pending", false);
                            activity.getContentResolver().update(resolver, image, null, null);
                            Toast.makeText(activity, "File is saved under Download folder", 0).show();

                        } else {
                            // throw null raises a NullPointerException, which the catch below
                            // reports as "Can't be saved".
                            throw null;
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(activity, "Can't be saved", 0).show();
                    ex.printStackTrace();
                }
            } else {
                Log.e("TAG", "Storage not available or read only");
            }
        }
    }
}
