/*
 * Declares storage operations for ReportModel rows: batch insert, loading all rows, loading by
 * report code, and deleting all rows.
 */
package com.valrovio.fetalHealth.consumer.database;

import java.util.List;

public interface ReportModelDao {

    void insert(ReportModel... reports);

    List<ReportModel> loadReport();

    List<ReportModel> loadReportByCode(String reportCode);

    void deleteAll();
}
