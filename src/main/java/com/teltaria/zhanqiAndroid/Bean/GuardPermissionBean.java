package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

/**
 * The guard grade table: the server's reply, or its cached copy, parsed with Gson. Each entry ties
 * a guard id to its grade.
 */
public class GuardPermissionBean {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private int grades;

        public int getId() {
            return id;
        }

        public int getGrades() {
            return grades;
        }
    }
}
