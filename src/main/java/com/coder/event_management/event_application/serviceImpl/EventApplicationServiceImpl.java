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
    public EventApplication saveApplication(EventApplication application) {

        // The next id comes from the current row count, so four stored rows give REG05.
        long count = repository.count() + 1;
        // %02d pads to at least two digits: 7 gives REG07, 123 gives REG123.
        String applicationId = String.format("REG%02d", count);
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
