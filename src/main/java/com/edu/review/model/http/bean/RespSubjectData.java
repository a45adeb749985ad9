/*
 * Serializable response bundle of three lists: template rows as UploadTemplateDto, exercise
 * contents as RespExercises, and exercise to kpId links as ExerciseKnowledgeVo. Each list is
 * stored and returned by reference with no copying, and nothing here ties their lengths or
 * ordering together, so a caller matching entries across lists must check that itself.
 */
package com.edu.review.model.http.bean;

import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.UploadTemplateDto;

import java.io.Serializable;
import java.util.List;

public class RespSubjectData implements Serializable{
    private List<UploadTemplateDto> basicTableContent;

    private List<RespExercises> exerciseContent;

    private List<ExerciseKnowledgeVo> exerciseKnowledge;

    public List<UploadTemplateDto> getBasicTableContent() {
        return basicTableContent;
    }

    public List<RespExercises> getExerciseContent() {
        return exerciseContent;
    }

    public List<ExerciseKnowledgeVo> getExerciseKnowledge() {
        return exerciseKnowledge;
    }

    public void setBasicTableContent(List<UploadTemplateDto> basicTableContent) {
        this.basicTableContent = basicTableContent;
    }

    public void setExerciseContent(List<RespExercises> exerciseContent) {
        this.exerciseContent = exerciseContent;
    }

    public void setExerciseKnowledge(List<ExerciseKnowledgeVo> exerciseKnowledge) {
        this.exerciseKnowledge = exerciseKnowledge;
    }
}
