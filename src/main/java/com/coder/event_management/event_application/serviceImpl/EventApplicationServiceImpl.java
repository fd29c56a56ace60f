package com.coder.event_management.event_application.serviceImpl;

import com.coder.event_management.event_application.model.EventApplication;
import com.coder.event_management.event_application.repository.EventApplicationRepository;
import com.coder.event_management.event_application.service.EventApplicationService;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EventApplicationServiceImpl implements EventApplicationService {

    @Autowired
    private EventApplicationRepository repository;

    @Override
    public synchronized EventApplication saveApplication(EventApplication application) {

        // The next id follows the highest stored number, so REG01 and REG04 give REG05;
        // saves take turns so that two at once don't get the same id.
        long nextNumber = repository.findHighestApplicationNumber() + 1;
        // %02d pads to at least two digits: 7 gives REG07, 123 gives REG123.
        String applicationId = String.format("REG%02d", nextNumber);
        application.setEventApplicationId(applicationId);
        // The registration date is always set to today, replacing any value supplied.
        application.setRegistrationDate(LocalDate.now());
        return repository.save(application);
    }

    @Override
    public List<EventApplication> getAllApplications() {
        return repository.findAll();
    }
}
