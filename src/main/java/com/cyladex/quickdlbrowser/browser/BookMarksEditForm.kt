/*
 * Draws the bookmark edit form: a rounded panel holding a name row and a URL row, each a bordered
 * 52 dp field whose InputText starts from the selected bookmark's stored startName or startURL.
 * Typing does not change the bookmark itself. BookMarksNameChanged and BookMarksUrlChanged write
 * the text into the activity's draftTitle and draftUrl, and BookMarksSaveStartAction later copies
 * each non-empty draft into the entry. Both rows read activity.selectedTab, so it must be a valid
 * index into bookmarks whenever the form composes.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * Holds the same bookmark list and activity that the save action uses, so the form and the save
 * step agree on which entry selectedTab names.
 */
internal class BookMarksEditForm(
    private val bookmarks: androidx.compose.runtime.snapshots.SnapshotStateList<com.cyladex.quickdlbrowser.sqldb.StartData>,
    private val activity: BookMarksActivity,
) {
    @Composable
    operator fun invoke(): Unit {
        Row(modifier = Modifier
            .background(color = androidx.compose.ui.graphics.Color(0xFFF4F4F4), shape = RoundedCornerShape(15.dp))
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The background and the border use the same 13 dp shape, so the outline follows
                // the filled corners.
                Row(modifier = Modifier
                    .height(52.dp)
                    .background(color = androidx.compose.ui.graphics.Color.White, shape = RoundedCornerShape(13.dp))
                    .border(width = 1.5.dp, color = colorResource(id = com.cyladex.quickdlbrowser.R.color.c_2e2e2e), shape = RoundedCornerShape(13.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(12.dp))
                    Text(text = "Name:")
                    // Passes startName as the starting text, together with the draft callback, so
                    // a typed name reaches startName only when the save action runs.
                    com.cyladex.quickdlbrowser.ui.InputText(bookmarks[activity.selectedTab].startName, "Please enter a name", com.cyladex.quickdlbrowser.browser.BookMarksNameChanged(activity))
                }
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))
                Row(modifier = Modifier
                    .height(52.dp)
                    .background(color = androidx.compose.ui.graphics.Color.White, shape = RoundedCornerShape(13.dp))
                    .border(width = 1.5.dp, color = colorResource(id = com.cyladex.quickdlbrowser.R.color.c_2e2e2e), shape = RoundedCornerShape(13.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(12.dp))
                    Text(text = "URL:")
                    // The URL field works the same way: if draftUrl is still empty at save time,
                    // startURL stays as it was.
                    com.cyladex.quickdlbrowser.ui.InputText(bookmarks[activity.selectedTab].startURL, "Please enter a URL", com.cyladex.quickdlbrowser.browser.BookMarksUrlChanged(activity))
                }
            }
        }
    }
}
