package com.welretra.teacher.model;

import java.util.List;

/**
 * One page of job postings as v1/position/getPositionList/ returns it: total counts all postings
 * of the firm, records holds only the requested page.
 */
public class EmployTotalModel {
    private int total;//总数
    private List<EmployModel> records;//当前页

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EmployModel> getRecords() {
        return records;
    }

    public void setRecords(List<EmployModel> records) {
        this.records = records;
    }
}
