/*
 * Highlights relationships while the pointer moves over the seating table. Each move clears the
 * shared highlight maps, finds the desk under the pointer, and fills the good and bad maps with
 * everyone related to the seated student in either direction. DeskRenderer then colours those
 * names. Leaving the table clears the maps.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.Student;
import com.evrovik.termites.presenter.KlassPresenter;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableColumn;

public class MouseOverListener extends MouseInputAdapter 
{
	JTable table;
	TermitesView view;
	KlassPresenter klassPresenter;
	
	public MouseOverListener(TermitesView view, JTable table, KlassPresenter klassPresenter) 
	{
		this.view = view;
		this.table = table;
		this.klassPresenter = klassPresenter;
	}
	
	public void mouseMoved(MouseEvent e) 
	{
		// Clearing first means only the desk now under the pointer has its relationships shown.
		removeRelationships(e);
		showRelationships(e);
	}
	
	public void mouseExited(MouseEvent e) 
	{
		removeRelationships(e);
	}
	
	private void showRelationships(MouseEvent e) 
	{			
		Point p = new Point(e.getX(), e.getY());
        int colIndex = table.columnAtPoint(p);
        int rowIndex = table.rowAtPoint(p);
        
        // Looks the column up by name to get the model index, so a moved column still maps to the
        // right room column.
        TableColumn tc = table.getColumn(table.getColumnName(colIndex));
        int col = tc.getModelIndex();
        int row = rowIndex;
        
        // Undoes the mirroring done by createTableModel. With getX() 9, view column 0 becomes room
        // column 8.
        if (! klassPresenter.models.isFrontAtTop()) 
        {
			row = klassPresenter.models.getKlass().getRoom().getY() - 1 - row;
			col = klassPresenter.models.getKlass().getRoom().getX() - 1 - col;
		}   
		
		Position pos = new Position(col, row);
		
		Klass klass =  klassPresenter.load();
		Desk desk = klass.getRoom().findDesk(pos);
		
		if (desk != null) 
		{
			Student s = desk.getStudent();
			if (s!=null)
			{				
				Map<String,Integer> relationships = s.getRelationships(); 
				for (String person : relationships.keySet()) 
				{
					// Positive values go to the good map, and zero or negative values to the bad
					// map.
					if (relationships.get(person)> 0) {
						klassPresenter.models.highlightGoodRelationships.put(person,relationships.get(person));
					}
					else
						klassPresenter.models.highlightBadRelationships.put(person, relationships.get(person));
				}
				
				// Adds the other direction, meaning what each student holds towards the hovered
				// one. A name already in a map gets its value overwritten by this pass.
				for (Student student : klass.getStudents()) 
				{
					// does the student have a relationship with this person
					String name = s.getName();
					if (student.getRelationships().containsKey(name)) 
					{
						int v = student.getRelationships().get(s.getName());
						if (student.getRelationships().get(s.getName()) >0)
							klassPresenter.models.highlightGoodRelationships.put(student.getName(), v);
						else
							klassPresenter.models.highlightBadRelationships.put(student.getName(), v);
					}
					
				}						
				
				table.repaint();
			}
		}
	}
	
	private void removeRelationships(MouseEvent e) 
	{
		// Both maps are emptied and the table repainted so stale highlights disappear.
		klassPresenter.models.highlightGoodRelationships.clear();
		klassPresenter.models.highlightBadRelationships.clear();		
		table.repaint();
	}
			
}
