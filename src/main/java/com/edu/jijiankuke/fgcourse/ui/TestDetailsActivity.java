/*
 * Lists the submitted attempts of one quiz or exam. onCreate reads the KnowExamVo extra, sets the
 * title to its name and fills a TestDetailsAdapter with rows from toDetails. toDetails copies each
 * ExamRecordVo into a TestDetailsVo and flags the highest score. A missing extra gives an empty
 * title and an empty list.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.ExamRecordVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.TestDetailsVo;
import com.edu.jijiankuke.fgcourse.ui.adapter.TestDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The attempts of a course quiz or exam (extra knowExam): one row per submitted attempt, the
 * best score marked as the one that counts.
 */
public class TestDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_details);
        // The extra must be a KnowExamVo, or the cast throws ClassCastException.
        KnowExamVo exam = (KnowExamVo) getIntent().getSerializableExtra("knowExam");
        ((TextView) findViewById(R.id.tvTitleName)).setText(exam == null ? "" : exam.getExamName());
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(this));
        TestDetailsAdapter adapter = new TestDetailsAdapter(R.layout.item_test_details);
        list.setAdapter(adapter);
        adapter.setNewData(toDetails(exam == null ? null : exam.getExamRecordList()));
    }

    /**
     * Always returns a new list and never null. A null records list gives an empty one.
     */
    private List<TestDetailsVo> toDetails(List<ExamRecordVo> records) {
        List<TestDetailsVo> details = new ArrayList<>();
        if (records == null) {
            return details;
        }
        TestDetailsVo best = null;
        for (ExamRecordVo record : records) {
            TestDetailsVo vo = new TestDetailsVo();
            vo.setId(record.getId());
            vo.setCreateTime(record.getSubmitTime());
            // A null score counts as 0, which still takes part in the best-score comparison.
            vo.setScore(record.getScore() == null ? 0L : record.getScore());
            // Every row starts unflagged, so in a non-empty list exactly one row ends up flagged.
            vo.setHigh(false);
            // The strict > keeps the first of tied scores. For scores 80, 95, 95, best goes to the
            // first row, then to the second (95 > 80), and stays there because 95 is not greater
            // than 95.
            if (best == null || vo.getScore() > best.getScore()) {
                best = vo;
            }
            details.add(vo);
        }
        // best is null only when the list is empty.
        if (best != null) {
            best.setHigh(true);
        }
        return details;
    }
}
