/*
 * Edits the current student's relationships, which are keyed by the other person's name and hold
 * an integer value. The selected relationship name lives in the shared model, so update and delete
 * act on whatever create or load last selected, and reset clears it. createRelationshipListModel
 * and getEligiblePeople supply the sorted names and candidates for lists in the view.
 */
package com.evrovik.termites.presenter;

import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Student;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

public class RelationshipPresenter  
{
	private PresentationModel models;
	
	public RelationshipPresenter(PresentationModel models) 
	{
		this.models = models;		
	}
	
	public void create(String name, int value)
	{
		Student student = models.getCurrentStudent();		
		// A null or empty name is ignored. Otherwise a current student must already be selected.
		if (name != null && name.length() > 0)
		{
			student.addRelationship(name, value);
			load(name);
		}
	}
	
	public void load(String name) 
	{		
		models.setCurrentRelationship(name);
	}
	
	public void update(int value)
	{
		Student student = models.getCurrentStudent();		
		// Uses the relationship name selected in the model, which is null after reset.
		student.setRelationshipValue(models.getCurrentRelationship(), value);
	}
	
	public void delete() 
	{
		Student student = models.getCurrentStudent();
		String relationship = models.getCurrentRelationship();
		student.removeRelationship(relationship);
		reset();
	}
	
	public void reset() 
	{
		models.setCurrentRelationship(null);		
	}
	
	// returns all relationships of a given student
	
	public DefaultListModel createRelationshipListModel(Student student) 
	{
		// Copies the keys so sorting does not touch the student's own map, then orders them
		// alphabetically.
		List<String> persons = new ArrayList<String>(student.getRelationships().keySet());
		Collections.sort(persons);
		DefaultListModel model = new DefaultListModel();
		
		for (String s : persons )
			model.addElement(s);
		
		return model;
	}
	
	// returns all the students who don't already have a relationship with the current student
	
	public List<Student> getEligiblePeople() 
	{
		List<Student> persons = new ArrayList<Student>();
		Student currentStudent = models.getCurrentStudent();
		List<Student> allStudents = models.getKlass().getStudents();
		
		// Skips the current student by identity and anyone already related in either direction.
		// For example, if B lists A, B is not offered to A. A current student must be set.
		for (Student student : allStudents)
			if ((student!=currentStudent) &&
				!currentStudent.getRelationships().keySet().contains(student.getName())&&
				!student.getRelationships().keySet().contains(currentStudent.getName()))
			persons.add(student);
		
		// Relies on Student's natural ordering.
		Collections.sort(persons);
		return persons;
	}
}
