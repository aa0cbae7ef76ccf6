/*
 * Shows a local PDF: the "file_path" intent extra gives the file, its bare name becomes the title
 * and pdfView loads it; the back icon goes back.
 */
package com.symerel.doclib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.symerel.doclib.databinding.DocPdfActivityBinding;
import com.symerel.utillib.activity.BaseActivity;

import java.io.File;

public class PDFActivity extends BaseActivity<DocPdfActivityBinding> {
    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 返回
        binding.ivBack.setOnClickListener(this::onBackClick);

        String filePath = getIntent().getStringExtra("file_path");
        // Takes the text between the last slash and the last dot, so "/docs/report.pdf" gives
        // "report".
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
        binding.tvTitle.setText(fileName);
        binding.pdfView
                .fromFile(new File(filePath))
                .load();
    }
}
