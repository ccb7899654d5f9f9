/*
 * Declares a lookup of ReportInfoModel rows by report code and a batch insert.
 */
package com.valrovio.fetalHealth.consumer.database;

import java.util.List;

public interface ReportInfoModelDao {
    List<ReportInfoModel> loadReportByCode(String reportCode);

    void insert(ReportInfoModel... models);

}
