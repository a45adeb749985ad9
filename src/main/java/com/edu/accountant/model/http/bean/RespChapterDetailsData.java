/*
 * Holds one chapter's resource breakdown for four kinds of content: documents, exercises, games
 * and videos. Each kind has a total count, a finished count and a list of resource entries.
 * Getters and setters only store and return these values. Nothing here computes or checks them, so
 * callers must handle a null list or a count that does not match its list.
 */
package com.edu.accountant.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class RespChapterDetailsData implements Serializable {
    /**
     * The counts are independent ints that stay 0 until set. Nothing ties a count or finished
     * count to the size of the matching list.
     */
    private int docCount;                           // 文档的数量
    private int docFinish;                          // 文档完成数量
    private List<RespMaterialData> docResList;      // 文档资源数据
    private int exerciseCount;                      // 练习的数量
    private int exerciseFinish;                     // 练习完成数量
    /**
     * Exercises use their own element type, while documents, games and videos share
     * RespMaterialData.
     */
    private List<RespExerciseData> exerciseInfoList; // 练习的资源数据
    private int gameCount;                          // 游戏的数量
    private int gameFinish;                         // 游戏完成的数量
    private List<RespMaterialData> gameResList;     // 游戏资源数据
    private int videoCount;                         // 视频资源数量
    private int videoFinish;                        // 视频完成数量
    private List<RespMaterialData> videoResList;    // 视频资源数据

    /**
     * List getters return the stored reference itself, so a caller that changes the returned list
     * changes this object's data.
     */
    public int getDocCount() {
        return this.docCount;
    }

    public int getDocFinish() {
        return this.docFinish;
    }

    public List<RespMaterialData> getDocResList() {
        return this.docResList;
    }

    public int getExerciseCount() {
        return this.exerciseCount;
    }

    public int getExerciseFinish() {
        return this.exerciseFinish;
    }

    public List<RespExerciseData> getExerciseInfoList() {
        return this.exerciseInfoList;
    }

    public int getGameCount() {
        return this.gameCount;
    }

    public int getGameFinish() {
        return this.gameFinish;
    }

    public List<RespMaterialData> getGameResList() {
        return this.gameResList;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public int getVideoFinish() {
        return this.videoFinish;
    }

    public List<RespMaterialData> getVideoResList() {
        return this.videoResList;
    }

    /**
     * Setters store the given value or list reference as is, with no copy and no null or range
     * check.
     */
    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }

    public void setDocFinish(int docFinish) {
        this.docFinish = docFinish;
    }

    public void setDocResList(List<RespMaterialData> docResList) {
        this.docResList = docResList;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public void setExerciseFinish(int exerciseFinish) {
        this.exerciseFinish = exerciseFinish;
    }

    public void setExerciseInfoList(List<RespExerciseData> exerciseInfoList) {
        this.exerciseInfoList = exerciseInfoList;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public void setGameFinish(int gameFinish) {
        this.gameFinish = gameFinish;
    }

    public void setGameResList(List<RespMaterialData> gameResList) {
        this.gameResList = gameResList;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoFinish(int videoFinish) {
        this.videoFinish = videoFinish;
    }

    public void setVideoResList(List<RespMaterialData> videoResList) {
        this.videoResList = videoResList;
    }
}
