/*
 * One popup-menu action for one student and one cell. When chosen, it glues that student to the
 * captured position in the room and refreshes the plan display. The student, room and position are
 * fixed when PopupListener builds the item.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GlueActionListener implements ActionListener 
{
	Klass klass;
	TermitesView view;
	Student student;
	Position position;
	Room room;
	
	public GlueActionListener(TermitesView view, Room room, Student student, Position position)
	{
		this.view = view;
		this.room = room;
		this.student = student;
		this.position = position;
	}

	public void actionPerformed(ActionEvent e) 
	{
		// The display is refreshed after gluing so the renderer shows the new glued state.
		room.glueStudent(student, position);
		view.updatePlanDisplay();
	}
}
