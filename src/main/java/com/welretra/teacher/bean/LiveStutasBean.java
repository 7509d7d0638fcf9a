package com.welretra.teacher.bean;

import com.welretra.teacher.model.StateModel;

/**
 * Query of v1/preachReservation/setLineStatus: status "1" pauses the live of the reservation
 * preachId, "0" resumes it. The fields are StateModel's, the state that getLineStatus gives back.
 */
public class LiveStutasBean extends StateModel {
}
