/*
 * Exports the activity's measured heights to a spreadsheet when the download view is clicked. It
 * builds a one-sheet workbook in memory, with a header row of ID and Height and one row per value.
 * Below API 29 it writes into the app's own external Downloads directory; from API 29 it writes
 * through MediaStore into a Height of Object folder under Downloads. Each outcome is reported with
 * a toast, and a failure while saving is caught and logged.
 */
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
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public final class DownloadClickListener implements View.OnClickListener {
    public final TreeHeightActivity activity;

    public DownloadClickListener(TreeHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        TreeHeightActivity activity = this.activity;
        // Clicks from views with any other id do nothing.
        if (view.getId() == R.id.download) {
            Log.d("", "");
            // Writing needs external storage mounted read-write; otherwise only an error is
            // logged.
            if ("mounted".equals(Environment.getExternalStorageState())
                && !"mounted_ro".equals(Environment.getExternalStorageState())) {
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                System.out.println("Current time => " + date);
                // The date is formatted as day, short month name and four-digit year in the
                // default locale, so month names follow the device language. It is kept in
                // mPathString and becomes part of the file name.
                String result = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date);
                activity.mPathString = result;
                // The full name with prefix and ".xls" names the file in both branches.
                String path = activity.getString(R.string.download_prefix) + activity.mPathString + ".xls";
                // The whole workbook is built in memory before any file or stream is opened.
                HSSFWorkbook workbook = new HSSFWorkbook();

                HSSFSheet sheet = workbook.createSheet("Love");
                HSSFRow row = sheet.createRow(0);
                HSSFCell cell = row.createCell(0);
                String temp = "ID";
                cell.setCellValue(temp);
                cell = row.createCell(1);
                temp = "Height";
                cell.setCellValue(temp);

                // Row i+1 holds the one-based ID and the value, both as text: with dataList [12.5,
                // 8.0], rows 1 and 2 read 1, 12.5 and 2, 8.0.
                for (int i = 0; i < activity.dataList.size(); ++i) {
                    row = sheet.createRow(i + 1);

                    cell = row.createCell(0);
                    int variableNumber = i + 1;
                    temp = String.valueOf(variableNumber);
                    cell.setCellValue(temp);
                    cell = row.createCell(1);
                    temp = String.valueOf(activity.dataList.get(i).doubleValue());
                    cell.setCellValue(temp);

                }

                OutputStream fileOS;
                try {
                    if (Build.VERSION.SDK_INT < 29) {
                        // Below API 29 the file goes to the app-specific Downloads directory,
                        // which needs no storage permission.
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), path);
                        fileOS = new FileOutputStream(file);
                        POIFSFileSystem wb = new POIFSFileSystem();

                        // The finally block closes wb and fileOS even when serialising fails.
                        try {
                            workbook.write(fileOS);
                        } finally {
                            wb.close();
                            fileOS.close();
                        }

                        Log.w("FileSaver", "Writing file" + path);
                        Toast.makeText(activity, "File is saved under Download folder", 0).show();

                    } else {

                        ContentValues image = activity.buildImageValues();
                        String displayName = activity.mPathString;
                        if (displayName != null) {
                            image.put("_display_name", path);
                            image.put("mime_type", "application/vnd.ms-excel");
                            image.put("relative_path", (Environment.DIRECTORY_DOWNLOADS + "/Height of Object/"));
                            // The entry is inserted as pending, which hides it from other apps
                            // until the write finishes and the update below clears the flag.
                            image.put("is_pending", true);
                            Uri resolver = activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), image);
                            // A null Uri means the insert failed, and the method returns without
                            // writing anything or showing a toast.
                            if (resolver == null) {
                                return;
                            }
                            fileOS = activity.getContentResolver().openOutputStream(resolver);
                            POIFSFileSystem wb = new POIFSFileSystem();

                            try {
                                workbook.write(fileOS);
                            } finally {
                                wb.close();
                                fileOS.close();
                            }

                            image.put("is_pending", false);
                            activity.getContentResolver().update(resolver, image, null, null);
                            Toast.makeText(activity, "File is saved under Download folder", 0).show();

                        } else {
                            throw null;
                        }
                    }
                } catch (Exception ex) {
                    // Any exception from creating the file, opening the stream or writing ends
                    // here with a short error toast.
                    Toast.makeText(activity, "Can't be saved", 0).show();
                    ex.printStackTrace();
                }
            } else {
                Log.e("TAG", "Storage not available or read only");
            }
        }
    }
}
