// Stand-in for the emulator.
package com.eu.habbo.database;

import org.mariadb.jdbc.MariaDbDataSource;

import javax.sql.DataSource;
import java.sql.SQLException;

public class Database
{
    private final MariaDbDataSource dataSource;

    public Database() throws SQLException
    {
        this.dataSource = new MariaDbDataSource(System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/hotel?createDatabaseIfNotExist=true"));
        this.dataSource.setUser(System.getProperty("db.username", "root"));
        this.dataSource.setPassword(System.getProperty("db.password", ""));
    }

    public DataSource getDataSource()
    {
        return this.dataSource;
    }
}
