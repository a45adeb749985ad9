/*
 * Converts server exercise responses into local SubjectEntity records. convertAll walks the list.
 * Type 7 entries are expanded by convertCompound into their converted sub-exercises followed by
 * the parent entity. All other entries go through convertByType, which dispatches on the numeric
 * type and drops unknown types. Each per-type method starts from createBaseEntity for the shared
 * fields, then fills body and answer, and most of them also put the picture paths into remark as a
 * JSON array. fastjson serializes every JSON body, and callers get one shared converter through
 * getInstance.
 */
package com.edu.subject.convert;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.servlet.MExercise;
import com.edu.framework.db.data.servlet.MExerciseItem;
import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.RespPic;
import com.edu.framework.db.data.servlet.SubjectBlankSimulateDto;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.util.LogUtils;
import com.edu.subject.common.manager.data.BlankBodyData;
import com.edu.subject.common.manager.data.SelectBodyData;

import java.util.ArrayList;
import java.util.List;

public class ExerciseConverter {
    /**
     * Created lazily on the first getInstance call; the converter keeps no other state.
     */
    private static ExerciseConverter instance;

    public static ExerciseConverter getInstance() {
        if (instance == null) {
            instance = new ExerciseConverter();
        }
        return instance;
    }

    /**
     * 总转换
     */
    public List<SubjectEntity> convertAll(List<RespExercises> exercisesList) {
        // A null or empty input gives an empty list, never null.
        List<SubjectEntity> subjects = new ArrayList<SubjectEntity>();
        if (exercisesList != null && exercisesList.size() > 0) {
            for (RespExercises exercises : exercisesList) {
                // Type 7 produces several entities (sub-exercises, then the parent), so they are
                // added with addAll instead of going through convertByType.
                if (7 == exercises.getExercise().getType()) {
                    subjects.addAll(convertCompound(exercises));
                } else {
                    // Types with no converter return null and are skipped, so the output can be
                    // shorter than the input.
                    SubjectEntity subjectEntity = convertByType(exercises);
                    if (subjectEntity != null) {
                        subjects.add(subjectEntity);
                    }
                }
            }
        }

        return subjects;
    }

    /**
     * 按题型转换
     */
    private SubjectEntity convertByType(RespExercises exercises) {
        // Types 1 and 2 share convertChoice. Any code not listed returns null, including a type 7
        // that appears as a sub-exercise inside a compound entry.
        switch (exercises.getExercise().getType()) {
            case 5:
                return convertKeywordQuestion(exercises);
            case 6:
                return convertShortAnswer(exercises);
            case 3:
                return convertJudge(exercises);
            case 4:
                return convertFillBlank(exercises);
            case 8:
                return convertArList(exercises);
            case 9:
                return convertTable(exercises);
            case 1:
            case 2:
                return convertChoice(exercises);
        }
        return null;
    }

    /**
     * 基本信息的转换
     */
    private SubjectEntity createBaseEntity(RespExercises exercises) {
        MExercise exercise = exercises.getExercise();
        SubjectEntity subjectEntity = new SubjectEntity();
        subjectEntity.serverId = exercise.getId();
        subjectEntity.type = exercise.getType();
        subjectEntity.question = exercise.getQuestion();
        // A null analysis becomes an empty string and a null score becomes 0.0, so readers of the
        // entity don't need null checks for these fields.
        subjectEntity.analysis = exercise.getAnalysis() == null ? "" : exercise.getAnalysis();
        subjectEntity.score = exercise.getScore() == null ? 0.0F : exercise.getScore().floatValue();
        subjectEntity.level = exercise.getFacility();
        // A scoreRule of 0 is stored as 1, and every other value is kept; for example, 2 stays 2.
        subjectEntity.scoreRule = exercise.getScoreRule() == 0 ? 1 : exercise.getScoreRule();
        // The formula flag is a nullable Boolean: null and false both become 0, and true becomes
        // 1.
        if (exercises.getFormulaFlag() == null) {
            subjectEntity.formula = 0;
        } else {
            subjectEntity.formula = exercises.getFormulaFlag() ? 1 : 0;
        }

        // Logs the raw and stored scoreRule and the formula value; it has no effect on the result.
        LogUtils.logDebugWithTag("createBaseSubjectInfo222", exercise.getScoreRule() + "==222==" + subjectEntity.scoreRule + "=" + subjectEntity.formula);
        return subjectEntity;
    }

    /**
     * 单选   多选
     */
    private SubjectEntity convertChoice(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);

        List<MExerciseItem> exerciseItems = exercises.getItemList();

        List<SelectBodyData> selectBodyData = new ArrayList<SelectBodyData>();

        // Each option keeps its server id and content in list order, so body becomes a JSON array
        // of SelectBodyData in the same order as the server items.
        for (MExerciseItem data : exerciseItems) {
            SelectBodyData selectBody = new SelectBodyData(data.getId(), data.getContent());
            selectBodyData.add(selectBody);
        }
        String body = JSON.toJSONString(selectBodyData);
        subjectEntity.body = body;

        // The answer is the raw ask string, stored without validation against the option ids.
        subjectEntity.answer = exercises.getExercise().getAsk();

        //选择题图的处理
        if (exercises.getPicList() != null && exercises.getPicList().size() > 0) {
            // Only the picture paths are kept. When there are no pictures, remark is left unset.
            List<String> picJsonList = new ArrayList<String>();
            for (RespPic pic : exercises.getPicList()) {
                picJsonList.add(pic.getPath());
            }
            String picJson = JSON.toJSONString(picJsonList);
            subjectEntity.remark = picJson;
        }

        return subjectEntity;
    }

    /**
     * 关键词
     */
    private SubjectEntity convertKeywordQuestion(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);

        // Body stays empty because the keywords are stored separately in keyWord.
        subjectEntity.body = "";
        subjectEntity.answer = exercises.getExercise().getAsk() != null ? exercises.getExercise().getAsk() : "";

        //关键词的图
        if (exercises.getPicList() != null && exercises.getPicList().size() > 0) {
            List<String> picJsonList = new ArrayList<String>();
            for (RespPic pic : exercises.getPicList()) {
                picJsonList.add(pic.getPath());
            }
            String picJson = JSON.toJSONString(picJsonList);
            subjectEntity.remark = picJson;
        }

        //关键词
        if (exercises.getKeywordList() != null && exercises.getKeywordList().size() > 0) {
            // The keyword list is serialized as-is; keyWord stays unset when the list is null or
            // empty.
            String keywordJson = JSON.toJSONString(exercises.getKeywordList());
            subjectEntity.keyWord = keywordJson;
        }
        return subjectEntity;
    }

    /**
     * 简答题
     */
    private SubjectEntity convertShortAnswer(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);

        // Same layout as the keyword type, but without the keyWord field.
        subjectEntity.body = "";
        subjectEntity.answer = exercises.getExercise().getAsk() != null ? exercises.getExercise().getAsk() : "";

        //简答题的图
        if (exercises.getPicList() != null && exercises.getPicList().size() > 0) {
            List<String> picJsonList = new ArrayList<String>();
            for (RespPic pic : exercises.getPicList()) {
                picJsonList.add(pic.getPath());
            }
            String picJson = JSON.toJSONString(picJsonList);
            subjectEntity.remark = picJson;
        }

        return subjectEntity;
    }

    /**
     * 复合题
     */
    private List<SubjectEntity> convertCompound(RespExercises compoundRespExercises) {

        List<SubjectEntity> subjects = new ArrayList<SubjectEntity>();

        // The parent gets the shared base fields; its answer is blanked and its body is later set
        // to the ids of its children.
        SubjectEntity compoundSubject = createBaseEntity(compoundRespExercises);

        compoundSubject.answer = "";

        //复合题的图
        if (compoundRespExercises.getPicList() != null && compoundRespExercises.getPicList().size() > 0) {
            List<String> picJsonList = new ArrayList<String>();
            for (RespPic pic : compoundRespExercises.getPicList()) {
                picJsonList.add(pic.getPath());
            }
            String picJson = JSON.toJSONString(picJsonList);
            compoundSubject.remark = picJson;
        }


        List<RespExercises> exercisesList = compoundRespExercises.getSubExerciseList();
        StringBuilder idBuild = new StringBuilder();
        if (exercisesList != null && exercisesList.size() > 0) {
            for (RespExercises respExercises : exercisesList) {
                // Each sub-exercise id is appended before conversion, so the parent body lists
                // every sub-exercise, even ones whose type is dropped.
                idBuild.append(respExercises.getExercise().getId() + ",");
                SubjectEntity subjectEntity = convertByType(respExercises);
                if (subjectEntity != null) {
                    subjects.add(subjectEntity);
                }
            }
        }

        String ids = idBuild.toString();
        if (ids.length() > 0) {
            // Removes the trailing comma, so "a,b," becomes "a,b". With no sub-exercises the
            // parent body is left unset.
            ids = ids.substring(0, ids.length() - 1);
            compoundSubject.body = ids;
        }
        // The parent is added after its children, so it is the last element of the returned list.
        subjects.add(compoundSubject);
        return subjects;
    }

    /**
     * 转换判断题
     */
    private SubjectEntity convertJudge(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);

        List<SelectBodyData> selectBodyData = new ArrayList<SelectBodyData>();
        // Two fixed options with ids "1" and "0" replace any server items.
        selectBodyData.add(new SelectBodyData("1", "对"));
        selectBodyData.add(new SelectBodyData("0", "错"));

        String body = JSON.toJSONString(selectBodyData);
        subjectEntity.body = body;

        // Only an ask of exactly "1" gives "1"; every other value gives "0".
        subjectEntity.answer = exercises.getExercise().getAsk().equals("1") ? "1" : "0";

        //判断题图的处理
        if (exercises.getPicList() != null && exercises.getPicList().size() > 0) {
            List<String> picJsonList = new ArrayList<String>();
            for (RespPic pic : exercises.getPicList()) {
                picJsonList.add(pic.getPath());
            }
            String picJson = JSON.toJSONString(picJsonList);
            subjectEntity.remark = picJson;
        }

        return subjectEntity;
    }

    /**
     * 填空题
     */
    private SubjectEntity convertFillBlank(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);
        List<BlankBodyData> bodyData = new ArrayList<BlankBodyData>();

        float avg = 0;
        if (exercises.getFillingAnswerList() != null && exercises.getFillingAnswerList().size() > 0) {
            // The total score is split evenly across the blanks; a score of 10 with 4 blanks gives
            // 2.5 each. A null score gives 0. With no blanks, the loop is skipped and body becomes
            // an empty JSON array.
            avg = (exercises.getExercise().getScore() == null ? 0.0F : exercises.getExercise().getScore().floatValue()) / exercises.getFillingAnswerList().size();
            for (SubjectBlankSimulateDto dto : exercises.getFillingAnswerList()) {
                BlankBodyData blankBodyData = new BlankBodyData(dto.getAsk(), avg);
                bodyData.add(blankBodyData);
            }
        }
        subjectEntity.body = JSON.toJSONString(bodyData);
        // The per-blank answers live in body, so the answer field stays empty.
        subjectEntity.answer = "";

        //图的处理
        if (exercises.getPicList() != null && exercises.getPicList().size() > 0) {
            List<String> picJsonList = new ArrayList<String>();
            for (RespPic pic : exercises.getPicList()) {
                picJsonList.add(pic.getPath());
            }
            String picJson = JSON.toJSONString(picJsonList);
            subjectEntity.remark = picJson;
        }

        return subjectEntity;
    }

    /**
     * 列表题
     */
    private SubjectEntity convertArList(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);

        // The server string is stored directly as the body, without JSON conversion, and pictures
        // are not read for this type.
        subjectEntity.body = exercises.getArList();
        subjectEntity.answer = "";
        return subjectEntity;
    }

    /**
     * 表格题
     */
    private SubjectEntity convertTable(RespExercises exercises) {
        SubjectEntity subjectEntity = createBaseEntity(exercises);

        // Like the previous type: the table string is stored directly and no pictures are handled.
        subjectEntity.body = exercises.getTableList();
        subjectEntity.answer = "";
        return subjectEntity;
    }
}
