/*
 * Declares the storage operations for FileModel rows: a filtered lookup and a batch insert.
 */
package com.valrovio.fetalHealth.consumer.database;

import java.util.List;

public interface FileModelDao {
    List<FileModel> loadFile(String reportCode, String userInfoId, int type, long starttime);

    void insertAll(FileModel... fileModels);
}
