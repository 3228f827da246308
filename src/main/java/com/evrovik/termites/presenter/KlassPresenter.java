/*
 * Holds the shared PresentationModel and manages the Klass stored in it. create installs a fresh
 * Klass and PlanGenerator for a room, and testData replaces the Klass with a randomly filled one
 * on the same room. createTableModel lays the room's desks out as a grid for a JTable and records
 * the chosen orientation in models.frontAtTop. The desk editor and the mouse listeners use that
 * orientation to turn a clicked cell back into a room position.
 */
package com.evrovik.termites.presenter;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Options;
import com.evrovik.termites.model.PlanGenerator;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;

import java.util.List;

import javax.swing.table.DefaultTableModel;

public class KlassPresenter
{
	/**
	 * Public so that DeskRenderer and the mouse listeners can reach the shared highlight maps and
	 * flags through the presenter.
	 */
	public PresentationModel models;
	
	/**
	 * Constructor
	 *
	 */		
	public KlassPresenter(PresentationModel models)
	{
		this.models = models;
	}
	
	public Klass load() 
	{				
		return models.getKlass();
	}	
	
	public void create(Room room) 
	{
		models.setKlass(new Klass(room));
		models.setPlanGenerator(new PlanGenerator(room));
	}		
	
	/**
	 * create test data
	 * 
	 *
	 */	
	public void testData() 
	{
		Room room = models.getKlass().getRoom();
		// The room is reset and resized first, so desks are only added below when none are left
		// after the reset.
		room.reset();
		room.adjustSize(9,11);
		
		if (room.getDesks().size() == 0)
		{
			// y takes the values 1, 3, 5, 7 and 9, and x runs 1–3 and 5–7, so this adds 5 rows of
			// 6 desks, 30 in all, with column 4 left empty between two blocks of three.
			for (int y=1;y<11;y+=2)
			{
				for (int x=1;x<4;x++)
					room.addDesk(new Position(x, y));			
				for (int x=5;x<8;x++)
					room.addDesk(new Position(x, y));
			}
		}
	
		// The new Klass is built on the same room object and only replaces the model's Klass at
		// the end of the method.
		Klass k = new Klass(room);
				
		String[] names = new String[]{
			"Richard Smith",
			"Sally McSweany",
			"James Torrento",
			"Emma Morgans",
			"Lynne Morrison",
			"Michael Torrento",
			"Simon Forrester",
			"Jeffrey Edwards",
			"Steven Simons",			
			"Thomas Yellowstone",			
			"Carmen Roberts",
			"Albert Colins",
			"Mary Backerson",
			"Michael Lean",
			"Jenny Morgan",
			"Janice Noonant",
			"Stephen Tasbury",
			"Lara Westerly",
			"Daniel Gillignham",
			"Linden Bugden",
			"Kyle Krumpton",
			"Linda Lean",
			"Lisa Steber",			
			"Robyn Cains",			
			"Colin Telfast",	
			"Mitch Morrison",			
			"Gary Synder",		
			"Nick Popp"			
        };
		
		// add all the names
	
		for (String name : names)
		{					
			Student s = new Student(name);			
			// r is 0–99. 1–9 gives BACK and 11–19 gives FRONT. 0, 10 and 20–99 fall through to
			// ANYWHERE, so about 9%, 9% and 82%.
			int r = (int)(Math.random() * 100);
			if (r> 0 && r<10) s.setPreferredPosition(Options.BACK);
			else
				if (r> 10 && r<20) s.setPreferredPosition(Options.FRONT);
				else s.setPreferredPosition(Options.ANYWHERE);
			
			s.setAbility((int)(Math.random() * 100));
			k.addStudent(s);
		}
		
		// add their relationships
		
		List<Student> students = k.getStudents();
		for (Student student : students)
		{
			// The bound is drawn afresh on every check. x=0 almost always passes, x=1 passes when
			// the draw exceeds 1/3, x=2 when it exceeds 2/3, and x=3 never does, so each student
			// gets one to three relationships.
			for (int x=0;x<Math.random()*3;x++)
			{
				// Redraws until the index differs from the student's own, so nobody relates to
				// themselves. This loop needs at least two students to end.
				int y = students.indexOf(student);
				while  (y == students.indexOf(student)) 
				{
					y = (int)(Math.random() * students.size());
				};
			
				Student relatedPerson = students.get(y);
				// Gives an integer value from -10 to 10.
				int rv = (int)(Math.random()*21) - 10;
				student.addRelationship(relatedPerson.getName(), rv);				
			}
		}
	
		models.setKlass(k);
	}			

	
	/**
	 * Returns a table model representing the room
	 * 
	 *
	 */	
	public DefaultTableModel createTableModel(boolean frontAtTop)
	{
		models.frontAtTop = frontAtTop;
		
		Room room = models.getKlass().getRoom();
		// Rows come from getY() and columns from getX(). Each desk's position becomes its cell,
		// and the cell holds the Desk object itself.
		DefaultTableModel model = new DefaultTableModel(room.getY(),room.getX());
		for (Desk d : room.getDesks())
		{
			int x = d.getPosition().getX();
			int y = d.getPosition().getY();
			// When the front is not at the top, both axes are mirrored. With getX() 9 and getY()
			// 11, a desk at (1,1) goes to column 7, row 9.
			if (!frontAtTop) {
				y = room.getY() - y - 1;
				x = room.getX() - x - 1;
			}
			model.setValueAt(d, y, x);
		}
		return model;
	}
}
