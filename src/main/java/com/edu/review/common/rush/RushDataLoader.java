/*
 * Reads the cached rush.json file, parses it with fastjson and fills a RespSubjectData with three
 * typed lists taken from its arrays. Read and parse failures are printed and swallowed, so
 * whenever the method returns, the object is non-null, though any of its lists may be null.
 */
package com.edu.review.common.rush;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.UploadTemplateDto;
import com.edu.framework.net.cache.GlideCacheManager;
import com.edu.review.model.http.bean.ExerciseKnowledgeVo;
import com.edu.review.model.http.bean.RespSubjectData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class RushDataLoader {

    public static RespSubjectData loadRushData() {
        RespSubjectData respSubjectData = new RespSubjectData();
        try {
            // A missing file raises FileNotFoundException, which is an IOException, and the method
            // falls through to return the still-empty object.
            File file = new File(GlideCacheManager.getBillCacheDir()+"/rush.json");
            FileInputStream in;
            in = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();
            String data;
            while ((data = bufferedReader.readLine()) != null) {
                builder.append(data);
            }
            bufferedReader.close();
            reader.close();
            JSONObject dataObject = JSON.parseObject(builder.toString());
            if (dataObject == null) {
                return respSubjectData;
            }
            // A missing key gives null here, and the matching list below is then set to null
            // rather than to an empty list; a file holding only exerciseContent yields null
            // knowledge and template lists.
            JSON subjectsObject = dataObject.getJSONArray("exerciseContent");
            JSON quotaObject = dataObject.getJSONArray("exerciseKnowledge");
            JSON templateObject = dataObject.getJSONArray("basicTableContent");
            // Each array is written back to text and parsed again with the element class to get
            // typed beans.
            List<RespExercises> exercisesList = subjectsObject == null ? null : JSON.parseArray(subjectsObject.toJSONString(), RespExercises.class);
            List<ExerciseKnowledgeVo> exerciseKnowledgeVos = quotaObject == null ? null : JSON.parseArray(quotaObject.toJSONString(),ExerciseKnowledgeVo.class);
            List<UploadTemplateDto> uploadTemplateDtos = templateObject == null ? null : JSON.parseArray(templateObject.toJSONString(),UploadTemplateDto.class);
            respSubjectData.setExerciseContent(exercisesList);
            respSubjectData.setExerciseKnowledge(exerciseKnowledgeVos);
            respSubjectData.setBasicTableContent(uploadTemplateDtos);
            return  respSubjectData;
        } catch (IOException e) {
            e.printStackTrace();
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return respSubjectData;
    }
}
