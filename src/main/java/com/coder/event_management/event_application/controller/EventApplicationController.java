/*
 * Exposes two endpoints under /eventApplication that hand EventApplication entities straight to
 * EventApplicationService. One endpoint saves an application read from the JSON body, and the
 * other lists all stored applications. Neither route catches exceptions, so service failures leave
 * the controller uncaught.
 */
package com.coder.event_management.event_application.controller;

import com.coder.event_management.event_application.model.EventApplication;
import com.coder.event_management.event_application.service.EventApplicationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/eventApplication")
public class EventApplicationController
{
    /**
     * Spring injects the service into this field after construction.
     */
    @Autowired
    private EventApplicationService service;
    
    @PostMapping("/saveApplication")
    public ResponseEntity<EventApplication> saveApplication(@RequestBody EventApplication application) 
    {
        EventApplication savedApplication = service.saveApplication(application);
        // Returns whatever entity the service hands back, with status 200 rather than 201.
        return ResponseEntity.ok(savedApplication);
    }
    
    @GetMapping("/getAllApplications")
    public ResponseEntity<List<EventApplication>> getAllApplications() 
    {
        List<EventApplication> applications = service.getAllApplications();
        // Every stored application is returned, with no filtering by event or applicant.
        return ResponseEntity.ok(applications);
    }
}
