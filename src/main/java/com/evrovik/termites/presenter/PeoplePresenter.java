/*
 * Manages the Klass's students for a view that edits names and preferred positions. The student
 * being edited is kept in the shared model's currentStudent. create and load select a student by
 * name, update and delete act on that selection, and delete and reset clear it. The constructor
 * starts with no selection.
 */
package com.evrovik.termites.presenter;

import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Student;

import javax.swing.DefaultListModel;

public class PeoplePresenter  
{
	private PresentationModel models;
	
	public PeoplePresenter(PresentationModel models) 
	{
		this.models = models;
		models.setCurrentStudent(null);
	}
	
	public void create(String name, String position) 
	{
		// New students start with 0.0 for the third constructor value. After adding, the student
		// is selected again by looking the name up.
		Student student = new Student(name, position, 0.0);
		models.getKlass().addStudent(student);
		load(name);
	}
	
	public void load(String name) 
	{
		Student s = models.getKlass().getStudent(name);
		models.setCurrentStudent(s);
	}
	
	public void update(String name, String position)
	{
		Student student = models.getCurrentStudent();		
		// Without a selection, update does nothing.
		if (student != null) 
		{
			models.getKlass().renameStudent(student, name);
			models.getKlass().updatePreferredPosition(student, position);			
		}
	}
	
	public void delete() 
	{
		Student student = models.getCurrentStudent();
		models.getKlass().removeStudent(student);
		reset();
	}
	
	public void reset() 
	{
		models.setCurrentStudent(null);		
	}
	
	/**
	 * Lists names in the order the Klass returns its students.
	 */
	public DefaultListModel createStudentListModel()
	{
		DefaultListModel model = new DefaultListModel();
		for (Student s : models.getKlass().getStudents()) 
			model.addElement(s.getName());
		return model;
	}
}
