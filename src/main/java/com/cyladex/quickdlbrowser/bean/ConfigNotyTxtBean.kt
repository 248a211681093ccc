/*
 * Supplies notification texts as a list of NotifyTxtBean entries, each with a title, body, value
 * and optional type; the default list applies whenever no list is passed in.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

/**
 * The default list has eight entries with values 1, 11 through 16, and 3. Only three of them set
 * type explicitly (3, 1 and 3); the rest take NotifyTxtBean's own default. The memory and battery
 * titles keep the literal XX text as written. sendList is var, so the whole list can be replaced
 * after construction.
 */
data class ConfigNotyTxtBean(
    var sendList: List<NotifyTxtBean> = listOf(
        NotifyTxtBean(
            title = "View Your Files",
            txt = "Easily enter the homepage to quickly browse and open recent files.",
            value = 1,
            type = 3
        ),
        NotifyTxtBean(
            title = "Identify Unnecessary Files",
            txt = "Search for unnecessary files promptly to release extra storage.",
            value = 11,
            type = 1,
        ),
        NotifyTxtBean(
            title = "Detect Duplicate Files",
            txt = "Quickly find and remove duplicate files.",
            value = 12,
        ),
        NotifyTxtBean(
            title = "Explore Your Storage",
            txt = "Quickly access the storage browser to view and manage all file locations.",
            value = 13,
        ),
        NotifyTxtBean(
            title = "Locate Large Files",
            txt = "Quickly find large files for effective management.",
            value = 14,
        ),
        NotifyTxtBean(
            title = "CPU Information",
            txt = "Retrieve CPU information to observe processing power.",
            value = 15,
        ),
        NotifyTxtBean(
            title = "Memory Usage: Utilization at XX%",
            txt = "Review memory usage to assess system efficiency.",
            value = 16,
            type = 3,
        ),
        NotifyTxtBean(
            title = "Battery Status: Temperature at XX°C",
            txt = "Monitor battery temperature to prolong its lifespan. ",
            value = 3,
        ),
    )
) : Serializable
